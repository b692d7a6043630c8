package com.pelvonex.whatsweb.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.pelvonex.whatsweb.R;
import com.pelvonex.whatsweb.base.BaseActivity;
import com.pelvonex.whatsweb.databinding.ActivityDirectChatBinding;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class DirectChat extends BaseActivity {
    ActivityDirectChatBinding binding;

    @Override
    public void setBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_direct_chat);
        loadBannerAd(binding.adview,DirectChat.this);
        loadIntertialAds(DirectChat.this,false);
    }

    @Override
    public void init() {
        setToolbar(true);
        setToolbarText(getString(R.string.directChat));

        // Registering the number field lets getFullNumber in sendMessage return the number
        // together with the chosen country code.
        binding.countryCode.registerCarrierNumberEditText(binding.whatsappNumber);
        binding.countryCode.showFlag(true);
    }

    @Override
    public void setOnClick() {

    }



    @Override
    public void onBack() {
        finish();
    }

    @Override
    public void onClick(View view) {
        if (view.getId()== R.id.send){
            sendMessage();
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the back key does nothing here beyond calling
        // showIntertialAds.
        showIntertialAds();
    }


    public void sendMessage(){
        String url;
        try {
            // An empty number stops the send and shows an inline error on the field.
            if (TextUtils.isEmpty(binding.whatsappNumber.getText())) {
                binding.whatsappNumber.setError("Please enter number");
                return;
            } else{
                String phoneNumber = binding.countryCode.getFullNumber();
                // URL-encodes the message so spaces and symbols survive in the query string; for
                // example "hi there" becomes hi+there. The phone number is appended without
                // encoding.
                String message = URLEncoder.encode(binding.whatsappMessage.getText().toString(), "UTF-8");
                url = "whatsapp://send/?text="+message+"&phone="+phoneNumber;
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
            }
        } catch (ActivityNotFoundException exception) {
            Toast.makeText(this, "Please install latest update for WhatsApp to begin.",Toast.LENGTH_LONG).show();
        } catch (UnsupportedEncodingException e1) {
            Toast.makeText(this, "Error while encoding your text message",Toast.LENGTH_LONG).show();
        }
    }

}
