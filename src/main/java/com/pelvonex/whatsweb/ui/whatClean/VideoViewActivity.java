/*
 * Plays one video, whose path comes in the PATH extra, in a VideoView with a MediaController, and
 * offers a floating menu to delete, share, repost and, in tool mode only, save it. The player is
 * set up in onStart and stopped in onStop. The position is saved under PLAYBACK_TIME when the
 * activity is recreated, and sought to once the video is prepared. After a successful delete the
 * screen finishes at once and returns its launching intent, with IS_DELETED and the original
 * SELCTED_POSITION, so ImageViewActivity can drop the same index.
 */
package com.pelvonex.whatsweb.ui.whatClean;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.MediaController;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.pelvonex.whatsweb.R;
import com.pelvonex.whatsweb.base.BaseActivity;
import com.pelvonex.whatsweb.databinding.ActivityVideoViewBinding;
import com.pelvonex.whatsweb.utill.AppConstant;
import com.pelvonex.whatsweb.utill.Constants;

import java.io.File;
import java.io.IOException;

import org.apache.commons.io.FileUtils;

public class VideoViewActivity extends BaseActivity {

    ActivityVideoViewBinding binding;
    /**
     * Bundle key for the playback position in milliseconds.
     */
    private static final String PLAYBACK_TIME = "play_time";

    /**
     * Position to resume at, in milliseconds; 0 means start from the beginning.
     */
    private int mCurrentPosition = 0;

    /**
     * The same string is parsed as the playback URI and used as a file path for share, save,
     * repost and delete.
     */
    String VIDEO_URL = "";
    boolean isTool = false;

    @Override
    public void setBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_video_view);
    }

    @Override
    public void init() {
        // Non-null only when the activity is being recreated; the saved position is then restored.
        if (savedInstanceState != null)
            mCurrentPosition = savedInstanceState.getInt(PLAYBACK_TIME);
        isTool = getIntent().getBooleanExtra(Constants.IS_TOOL, false);
        if (!isTool) {
            binding.postText.setText(getString(R.string.postAsStatus));
        }
        setToolbar(true);
        setToolbarText(getString(R.string.preview));
        VIDEO_URL = getIntent().getStringExtra(Constants.PATH);
        MediaController mediaController = new MediaController(this);
        mediaController.setMediaPlayer(binding.videoView);
        binding.videoView.setMediaController(mediaController);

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
    }

    private boolean isFABOpen = false;

    /**
     * Stacks the buttons 40sdp apart, starting at 50sdp, with no set-as button. In tool mode the
     * order is save 50, delete 90, share 130, repost 170. Otherwise save is skipped: delete 50,
     * share 90, repost 130.
     */
    private void showFABMenu() {
        isFABOpen = true;
        binding.tool.setBackgroundColor(getResources().getColor(R.color.blackOp1));
        binding.delete.setVisibility(View.VISIBLE);
        binding.share.setVisibility(View.VISIBLE);

        float saveOffset = getResources().getDimension(R.dimen._50sdp);
        float deleteOffset, shareOffset, repostOffset;

        if (isTool) {
            binding.save.setVisibility(View.VISIBLE);
            binding.save.animate().translationY(-saveOffset);
            deleteOffset = saveOffset + getResources().getDimension(R.dimen._40sdp);
        } else
            deleteOffset = saveOffset;
        binding.repost.setVisibility(View.VISIBLE);

        binding.delete.animate().translationY(-deleteOffset);
        shareOffset = deleteOffset + getResources().getDimension(R.dimen._40sdp);
        binding.share.animate().translationY(-shareOffset);
        repostOffset = shareOffset + getResources().getDimension(R.dimen._40sdp);
        binding.repost.animate().translationY(-repostOffset);
        binding.fab.animate().rotation(45f);

    }

    /**
     * The buttons slide back first and are hidden 200 ms later, so the slide back can be seen.
     */
    private void closeFABMenu() {
        isFABOpen = false;
        binding.tool.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        binding.delete.animate().translationY(0);
        binding.share.animate().translationY(0);
        if (isTool)
            binding.save.animate().translationY(0);
        binding.repost.animate().translationY(0);
        binding.fab.animate().rotation(0);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.delete.setVisibility(View.GONE);
                binding.share.setVisibility(View.GONE);
                if (isTool)
                    binding.save.setVisibility(View.GONE);
                binding.repost.setVisibility(View.GONE);

            }
        }, 200);
    }

    /**
     * The progress spinner stays visible until the video is prepared. Playback then starts at the
     * saved position, or at 1 ms when none was saved.
     */
    private void initializePlayer() {
        binding.progressCircular.setVisibility(View.VISIBLE);
        Uri videoUri = getMedia(VIDEO_URL);
        binding.videoView.setVideoURI(videoUri);
        binding.videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                binding.progressCircular.setVisibility(View.INVISIBLE);
                if (mCurrentPosition > 0) {
                    binding.videoView.seekTo(mCurrentPosition);
                } else {
                    binding.videoView.seekTo(1);
                }
                binding.videoView.start();
            }
        });

        binding.videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                // On completion the video rewinds to 0 so that playing again starts from the
                // beginning.
                binding.videoView.seekTo(0);
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Called on every start to pair with releasePlayer in onStop, so returning from the
        // background sets the video URI again.
        initializePlayer();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // From API 24 an activity can stay visible while paused in multi-window mode. There,
        // playback keeps running until onStop; only older versions pause here.
        if (Build.VERSION.SDK_INT <= 23) {
            binding.videoView.pause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        releasePlayer();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the current position so that init can restore it after recreation.
        outState.putInt(PLAYBACK_TIME, binding.videoView.getCurrentPosition());
    }

    private void releasePlayer() {
        binding.videoView.stopPlayback();
    }

    private Uri getMedia(String mediaName) {
        return Uri.parse(mediaName);
    }

    /**
     * Every action works on VIDEO_URL and ends by closing the menu.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.delete:

                deleteFile();
                break;
            case R.id.share:
                AppConstant.shareFile(this, VIDEO_URL);
                break;
            case R.id.save:
                try {
                    // Copies the video into AppConstant.downLoadedFolder(); a failure is only
                    // printed.
                    FileUtils.copyFileToDirectory(new File(VIDEO_URL), AppConstant.downLoadedFolder());
                    Toast.makeText(this, "File saved!", Toast.LENGTH_SHORT).show();
                } catch (IOException | IllegalArgumentException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.repost:
                ImageViewActivity.repost(this, VIDEO_URL);
                break;
        }
        closeFABMenu();
    }


    /**
     * After the listener's onDelete fires and the file is removed, isDeleted is set and the screen
     * goes back at once to report the deletion.
     */
    private void deleteFile() {
        AppConstant.deleteFile(this, new AppConstant.DeleteClickListner() {
            @Override
            public void onDelete() {
                if (AppConstant.deleteFile(VideoViewActivity.this, VIDEO_URL)) {
                    isDeleted = true;
                    onBackPressed();
                }
            }
        });
    }

    @Override
    public void onBack() {

    }

    @Override
    public void setOnClick() {

    }

    boolean isDeleted = false;

    /**
     * Reuses the launching intent, so its extras, including PATH and IS_TOOL, go back with the
     * result. SELCTED_POSITION is echoed unchanged, defaulting to 0.
     */
    @Override
    public void onBackPressed() {
        if (isDeleted) {
            Intent intent = getIntent();
            intent.putExtra(Constants.IS_DELETED, isDeleted);
            intent.putExtra(Constants.SELCTED_POSITION, getIntent().getIntExtra(Constants.SELCTED_POSITION, 0));
            setResult(RESULT_OK, intent);
        }
        super.onBackPressed();
    }
}
