/*
 * Builds a cast remote-control panel from the frame_cast layout, starting hidden, and forwards its
 * taps and seek-bar releases to one CastControlListener. In onClick, taps on five of the child
 * views are mapped to the integer codes 1 through 5. The seek bar reports its position only when
 * the user lifts their finger, not while dragging. The owner must register the listener with
 * setCastControlChangeListener before the panel becomes interactive, because both paths call it
 * without a null check. The remaining setters update the pause icon, the date text and the title
 * text.
 */
package app.cast;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zalvora.video.R;

public class CastControlView extends FrameLayout implements View.OnClickListener {
    /**
     * Single receiver for control codes and seek positions; each setCastControlChangeListener call
     * replaces it rather than adding another.
     */
    public CastControlListener castControlListener;
    public TextView titleText;
    public TextView qhyView;
    public TextView selectTvView;
    public TextView dateText;
    public ImageView pauseImage;
    public ImageView nextButton;
    public RelativeLayout quitView;
    public SeekBar progressBar;

    public CastControlView(@NonNull Context context) {
        super(context);
        // The panel starts GONE, so the owner has to make it visible when casting begins.
        setVisibility(View.GONE);
        LayoutInflater.from(getContext()).inflate(R.layout.frame_cast, this, true);
        TextView typeView = findViewById(R.id.tV_cast_type);
        titleText = findViewById(R.id.tv_tv_title);
        qhyView = findViewById(R.id.tv_cast_qhy);
        quitView = findViewById(R.id.rl_cast_quit);
        selectTvView = findViewById(R.id.tv_cast_seltv);
        pauseImage = findViewById(R.id.iv_cast_pause);
        dateText = findViewById(R.id.tv_cast_date);
        progressBar = findViewById(R.id.sb_cast);
        nextButton = findViewById(R.id.iv_cast_next);
        qhyView.setOnClickListener(this);
        quitView.setOnClickListener(this);
        selectTvView.setOnClickListener(this);
        pauseImage.setOnClickListener(this);
        // Drag updates are ignored and only the final position is sent, so one drag produces a
        // single seek.
        progressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                castControlListener.onProgressSeek(seekBar.getProgress());
            }
        });
        nextButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Codes are 1 for the qhy label, 2 for the quit area, 3 for the select-TV label, 4 for the
        // pause icon and 5 for the next icon; any other view id sends nothing.
        if (id == R.id.tv_cast_qhy) {
            castControlListener.onControlClicked(1);
        } else if (id == R.id.rl_cast_quit) {
            castControlListener.onControlClicked(2);
        } else if (id == R.id.tv_cast_seltv) {
            castControlListener.onControlClicked(3);
        } else if (id == R.id.iv_cast_pause) {
            castControlListener.onControlClicked(4);
        } else if (id == R.id.iv_cast_next) {
            castControlListener.onControlClicked(5);
        }
    }

    public void setCastControlChangeListener(CastControlListener castControlListener) {
        this.castControlListener = castControlListener;
    }

    public void setImageResource(int resId) {
        this.pauseImage.setImageResource(resId);
    }

    public void setTvDate(String date) {
        this.dateText.setText(date);
    }

    public void setTvTitle(String title) {
        this.titleText.setText(title);
    }

    public interface CastControlListener {
        void onControlClicked(int viewType);

        /**
         * Receives SeekBar.getProgress() unchanged, in whatever units the owner set as the bar's
         * max.
         */
        void onProgressSeek(int secProgress);
    }
}
