/*
 * Plays one video from a URL and leaves the screen when the user closes it, the video fails or the
 * video ends. The URL comes from the constructor and is restored from the arguments in
 * onCreateView; onViewCreated then calls MainActivity.bottomMenuVisible(false) and runs initView.
 * initView starts playback, shows a progress dialog, and registers the close, error, prepared,
 * size-change and completion handlers. Every one of those handlers dismisses the same progress
 * dialog, and all but the size-change handler call onBackPressed on the main activity.
 */
package com.zenderio.customers.view.fragments;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;

import com.zenderio.customers.R;
import com.zenderio.customers.utils.MainActivityContext;
import com.zenderio.customers.view.activities.MainActivity;
import com.zenderio.customers.widgets.CustomProgressBar;

public class BannerFragment extends Fragment {
    View view;
    /**
     * Set by the one-argument constructor, then overwritten in onCreateView from the arguments
     * when they hold the key.
     */
    String currentVideoUrl ="";
    private MediaController ctlr;
    /**
     * One dialog instance is shared by every handler in initView, and each handler dismisses it
     * through getDialog.
     */
    private CustomProgressBar progressBar = new CustomProgressBar();
    public BannerFragment() {
        // Required empty public constructor
    }


    /**
     * The URL given here is the one initView plays. It is also kept in the arguments Bundle, so a
     * copy the framework re-creates through the empty constructor reads it back in onCreateView.
     */
    public BannerFragment(String currentVideoUrl) {
        this.currentVideoUrl = currentVideoUrl;
        Bundle args = new Bundle();
        args.putString("currentVideoUrl", currentVideoUrl);
        setArguments(args);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_banner, container, false);
        if (getArguments() != null) {
            // The second argument is the fallback, so a Bundle without the key leaves the current
            // field value in place.
            currentVideoUrl = getArguments().getString("currentVideoUrl", currentVideoUrl);
        }
        return view;

    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        MainActivity.bottomMenuVisible(false);
        initView();
    }

    private void initView() {
        ImageView imgClose = view.findViewById(R.id.imgClose);
        VideoView videoView = view.findViewById(R.id.videoView);
        Log.e("videoUrl","videoUrl==>"+currentVideoUrl);
        Uri uri = Uri.parse(currentVideoUrl);
        videoView.setVideoURI(uri);
        Log.e("uri","uri==>"+uri);
        videoView.requestFocus();
        // Playback is requested before the prepared listener exists. That listener starts the
        // prepared player again.
        videoView.start();
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                progressBar.getDialog().dismiss();
                MainActivityContext.getMainActivity().onBackPressed();
            }
        });
        // This is shown after the close listener is attached. Whichever comes first of close,
        // error, size change or completion dismisses it.
        progressBar.show(getActivity(), "");
        // Set on the VideoView before playback, so a video that fails to load or prepare is
        // handled too. Returning true means the error is handled: no completion call follows.
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                progressBar.getDialog().dismiss();
                MainActivityContext.getMainActivity().onBackPressed();
                return true;
            }
        });
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // The controller is built only after preparation, so it is anchored to a VideoView
                // whose player is ready.
                ctlr = new MediaController(getActivity());
                ctlr.setMediaPlayer(videoView);
                videoView.setMediaController(ctlr);
                ctlr.setAnchorView(videoView);
                mp.start();
                // This fires when the video's dimensions become known, which is the point where
                // the loading dialog is removed while the video keeps playing.
                mp.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
                    @Override
                    public void onVideoSizeChanged(MediaPlayer mediaPlayer, int width, int height) {
                        progressBar.getDialog().dismiss();
                        mediaPlayer.start();

                    }
                });
                // The end of the video behaves like the close button: the dialog is dismissed and
                // the screen is popped.
                mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        progressBar.getDialog().dismiss();
                        MainActivityContext.getMainActivity().onBackPressed();
                    }
                });
            }
        });

    }


}
