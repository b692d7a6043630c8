/*
 * Shows the files handed over through SingleTone in a swipeable pager, opening on the position
 * passed in the intent, with a floating action menu to delete, share, save, repost or set the
 * current image as wallpaper. Every action works on the file at the pager's current item, so each
 * removal from fileArrayList is followed by notifyDataSetChanged to keep the pages in step. Video
 * entries open VideoViewActivity for a result, and a deletion reported back removes the same index
 * here. If anything was deleted, going back hands the shortened list back through SingleTone and
 * returns RESULT_OK with IS_DELETED.
 */
package com.pelvonex.whatsweb.ui.whatClean;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.pelvonex.whatsweb.R;
import com.pelvonex.whatsweb.base.BaseActivity;
import com.pelvonex.whatsweb.databinding.ActivityFullImageBinding;
import com.pelvonex.whatsweb.databinding.PagerImageBinding;
import com.pelvonex.whatsweb.utill.AppConstant;
import com.pelvonex.whatsweb.utill.Constants;
import com.pelvonex.whatsweb.utill.SingleTone;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import org.apache.commons.io.FileUtils;

public class ImageViewActivity extends BaseActivity {

    ActivityFullImageBinding binding;
    Context context;
    /**
     * Index of the page to open on, read from the intent in init; it is not updated as the user
     * swipes, so actions read getCurrentItem() instead.
     */
    int selectedPosition = 0;
    /**
     * Replaced in init by the list SingleTone returns; the adapter's count, every action and every
     * removal index into it.
     */
    ArrayList<File> fileArrayList = new ArrayList<>();
    ImagePagerAdapter imagePagerAdapter;
    /**
     * In tool mode the save button and its slot in the menu are shown; otherwise postText gets the
     * postAsStatus text.
     */
    boolean isTool = false;
    /**
     * Counts page selections and resets at 5, so an interstitial is shown on the 1st, 6th, 11th
     * selection and so on.
     */
    int adcount = 0;

    @Override
    public void setBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_full_image);
    }

    @Override
    public void init() {
        context = this;
        setToolbar(true);
        setToolbarText(getString(R.string.preview));
        isTool = getIntent().getBooleanExtra(Constants.IS_TOOL, false);
        if (!isTool) {
            binding.postText.setText(getString(R.string.postAsStatus));
        }
        // Defaults to 0 when the extra is absent.
        selectedPosition = getIntent().getIntExtra(Constants.SELCTED_POSITION, 0);
        // The list must be in place before the adapter is created, because getCount reads it.
        fileArrayList = SingleTone.getArrayList();

        // The interstitial is loaded only when there is more than one file, the only case in which
        // a page change can happen.
        if (fileArrayList.size() > 1) {
            loadIntertialAds(this, true);
        }

        imagePagerAdapter = new ImagePagerAdapter(this);
        binding.viewPager.setAdapter(imagePagerAdapter);
        // This runs before the page listener is added below, so the opening position does not
        // count toward adcount.
        binding.viewPager.setCurrentItem(selectedPosition);
        binding.fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isFABOpen) {
                    showFABMenu();
                } else {
                    closeFABMenu();
                }
            }
        });

        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Trace: selection 1 sees 0 and shows an ad, then counts 1. Selections 2 to 5
                // count up to 5, which resets to 0. Selection 6 shows an ad again.
                if (adcount == 0) {
                    showIntertialAds();
                }
                adcount++;
                if (adcount == 5)
                    adcount = 0;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        // Any touch on the pager closes the menu. Returning false leaves the event to the pager,
        // so swiping still works.
        binding.viewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                closeFABMenu();
                return false;
            }
        });
    }

    /**
     * Toggled only by showFABMenu and closeFABMenu. The fab click reads it to decide which one to
     * call.
     */
    private boolean isFABOpen = false;

    /**
     * Stacks the action buttons upward from the FAB, 40sdp apart and starting at 50sdp. In tool
     * mode the order is save 50, delete 90, share 130, repost 170, setas 210. Otherwise save is
     * skipped and everything moves down one slot (delete 50 … setas 170).
     */
    private void showFABMenu() {
        isFABOpen = true;
        binding.tool.setBackgroundColor(getResources().getColor(R.color.blackOp1));
        binding.delete.setVisibility(View.VISIBLE);
        binding.share.setVisibility(View.VISIBLE);
        if (isTool)
            binding.save.setVisibility(View.VISIBLE);
        binding.repost.setVisibility(View.VISIBLE);
        binding.setas.setVisibility(View.VISIBLE);

        float saveOffset = getResources().getDimension(R.dimen._50sdp);
        float deleteOffset, shareOffset, repostOffset, setasOffset;

        if (isTool) {
            binding.save.animate().translationY(-saveOffset);
            deleteOffset = saveOffset + getResources().getDimension(R.dimen._40sdp);
        } else
            deleteOffset = saveOffset;

        binding.delete.animate().translationY(-deleteOffset);
        shareOffset = deleteOffset + getResources().getDimension(R.dimen._40sdp);
        binding.share.animate().translationY(-shareOffset);
        repostOffset = shareOffset + getResources().getDimension(R.dimen._40sdp);
        binding.repost.animate().translationY(-repostOffset);
        setasOffset = repostOffset + getResources().getDimension(R.dimen._40sdp);
        binding.setas.animate().translationY(-setasOffset);
        binding.fab.animate().rotation(45f);

    }

    /**
     * Slides every button back onto the fab and resets its rotation. The buttons are hidden only
     * after 200 ms so that the slide back can be seen; hiding them at once would cut the animation
     * short. It also runs on every pager touch, even when the menu is already closed.
     */
    private void closeFABMenu() {
        isFABOpen = false;
        binding.tool.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        binding.delete.animate().translationY(0);
        binding.share.animate().translationY(0);
        // Save is moved and hidden only in tool mode, the only mode in which showFABMenu shows it.
        if (isTool)
            binding.save.animate().translationY(0);
        binding.repost.animate().translationY(0);
        binding.setas.animate().translationY(0);
        binding.fab.animate().rotation(0);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.delete.setVisibility(View.GONE);
                binding.share.setVisibility(View.GONE);
                if (isTool)
                    binding.save.setVisibility(View.GONE);
                binding.repost.setVisibility(View.GONE);
                binding.setas.setVisibility(View.GONE);
            }
        }, 200);

    }

    @Override
    public void onBack() {

    }

    @Override
    public void setOnClick() {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Delete and share act on the page showing now. The item is still passed to super
        // afterwards.
        switch (item.getItemId()) {
            case R.id.delete:
                deleteFile();
                break;
            case R.id.share:
                AppConstant.shareFile((Activity) context, fileArrayList.get(binding.viewPager.getCurrentItem()).getAbsolutePath());
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Binds one pager_image layout per file. Its count and items read the outer fileArrayList
     * directly, so the pager always reflects that list.
     */
    public class ImagePagerAdapter extends PagerAdapter {

        private Context mContext;
        LayoutInflater inflater;

        public ImagePagerAdapter(Context mContext) {
            this.mContext = mContext;
            inflater = LayoutInflater.from(this.mContext);
        }

        @Override
        public int getCount() {
            return fileArrayList.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE makes the pager destroy and rebuild every page on
            // notifyDataSetChanged. After a removal, the pages rebind to the shifted indices
            // instead of keeping the removed file on screen.
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the root view itself as the page key, so the match is by
            // identity.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, final int position) {
            // Inflated without attaching; the root is added to the container explicitly below, and
            // destroyItem removes the same view.
            PagerImageBinding binding = DataBindingUtil
                    .inflate(inflater, R.layout.pager_image, container, false);
            binding.setModel(fileArrayList.get(position));
            Log.i("setImageFit", "instantiateItem: "+fileArrayList.get(position).getAbsolutePath());
            // The play overlay and its click handler are set only for entries that
            // AppConstant.isVideo reports as video.
            if (!AppConstant.isVideo(fileArrayList.get(position)))
                binding.videoPlay.setVisibility(View.GONE);
            else {
                binding.videoPlay.setVisibility(View.VISIBLE);
                binding.videoPlay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The request code is matched in onActivityResult. The position goes
                        // along so the same index can be removed here if the video is deleted.
                        startActivityForResult(new Intent(ImageViewActivity.this, VideoViewActivity.class)
                                .putExtra(Constants.IS_TOOL, isTool)
                                .putExtra(Constants.SELCTED_POSITION, position)
                                .putExtra(Constants.PATH, fileArrayList.get(position).getAbsolutePath()), Constants.WHATS_CLEAN_REQ_CODE);
                    }
                });
            }

            container.addView(binding.getRoot());
            return binding.getRoot();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object view) {
            container.removeView((View) view);
        }
    }


    /**
     * Sends the file by ACTION_SEND, limited to one fixed package, with an image MIME type and a
     * chooser. Above API 23 the file goes out as a FileProvider content URI under this app's
     * authority, and FLAG_GRANT_READ_URI_PERMISSION lets the receiver read it. On API 23 and lower
     * a plain file URI is used. Any exception, such as FileProvider rejecting a path outside its
     * configured roots, is only printed. VideoViewActivity also calls this.
     */
    public static void repost(Activity context, String path) {
        try {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("image/*");
            shareIntent.setPackage("com.whatsapp");
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            File file = new File(path);
            if (Build.VERSION.SDK_INT > 23) {
                Uri fileUri = FileProvider.getUriForFile(context, "com.pelvonex.whatsweb.provider", file);
                shareIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
            } else {
                shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
            }

            context.startActivity(Intent.createChooser(shareIntent, "Share image using"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Glide decodes the current file into a Bitmap asynchronously. The wallpaper is set in
     * onResourceReady, and a toast reports success or an IOException. onLoadCleared is empty
     * because the bitmap is not kept after the callback.
     */
    private void setWallpaper() {
        Glide.with(this).asBitmap().load(fileArrayList.get(binding.viewPager.getCurrentItem())).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                WallpaperManager wallpaperManager = WallpaperManager.getInstance(getApplicationContext());
                try {
                    wallpaperManager.setBitmap(resource);
                    Toast.makeText(ImageViewActivity.this, "Wallpaper set!", Toast.LENGTH_SHORT).show();
                } catch (IOException e) {
                    Toast.makeText(ImageViewActivity.this, "Error!", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {

            }
        });
    }

    /**
     * The overload that takes a listener is called first. Only when its onDelete fires is the
     * current page's file removed with the path overload. The current item is read at that moment,
     * not when the menu was opened.
     */
    private void deleteFile() {
        AppConstant.deleteFile((Activity) context, new AppConstant.DeleteClickListner() {
            @Override
            public void onDelete() {
                if (AppConstant.deleteFile(context, fileArrayList.get(binding.viewPager.getCurrentItem()).getAbsolutePath())) {
                    isDeleted = true;
                    // Removal uses the index that was just deleted. If the list is now empty,
                    // onBackPressed returns the result and closes the screen.
                    fileArrayList.remove(binding.viewPager.getCurrentItem());
                    imagePagerAdapter.notifyDataSetChanged();
                    if (fileArrayList.size() == 0) {
                        ImageViewActivity.this.onBackPressed();
                    }
                }
            }
        });
    }

    /**
     * Set by a deletion here or one reported by VideoViewActivity; onBackPressed uses it to decide
     * whether to send a result.
     */
    boolean isDeleted = false;

    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.delete:
                deleteFile();
                break;
            case R.id.share:
                AppConstant.shareFile((Activity) context, fileArrayList.get(binding.viewPager.getCurrentItem()).getAbsolutePath());
                break;
            case R.id.save:
                try {
                    // Copies the current file into AppConstant.downLoadedFolder(). On failure the
                    // exception is only printed, and no toast is shown.
                    FileUtils.copyFileToDirectory(fileArrayList.get(binding.viewPager.getCurrentItem()), AppConstant.downLoadedFolder());
                    Toast.makeText(context, "File saved!", Toast.LENGTH_SHORT).show();
                } catch (IOException | IllegalArgumentException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.setas:
                setWallpaper();
                break;
            case R.id.repost:
                repost((Activity) context, fileArrayList.get(binding.viewPager.getCurrentItem()).getAbsolutePath());
                break;
        }
        // Every button, including the save that failed, ends by closing the menu.
        closeFABMenu();
    }

    @Override
    public void onBackPressed() {
        if (isDeleted) {
            // The list is handed back before finishing so the caller can read it along with the
            // result.
            SingleTone.setFileList(fileArrayList);
            Intent intent = new Intent();
            intent.putExtra(Constants.IS_DELETED, isDeleted);
            setResult(RESULT_OK, intent);
        }
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == Constants.WHATS_CLEAN_REQ_CODE)
            if (data != null) {
                if (data.getBooleanExtra(Constants.IS_DELETED, false)) {
                    if (data.hasExtra(Constants.SELCTED_POSITION)) {
                        int position = data.getIntExtra(Constants.SELCTED_POSITION, 0);
                        isDeleted = true;
                        fileArrayList.remove(position);
                        imagePagerAdapter.notifyDataSetChanged();
                        if (fileArrayList.size() == 0) {
                            onBackPressed();
                        }
                    }
                }
            }
    }
}
