/*
 * Gesture-driven video controller that keeps playback speed as an index into a fixed table of
 * seven rates. It pushes the chosen rate to the player and to the control view's speed label. A
 * long press switches to index 0 (3.0x) for the duration of the hold and shows the long-press
 * label, and the next ACTION_UP or ACTION_CANCEL restores the saved index. The controlView field
 * must be set from outside, and mControlWrapper attached, before setSpeed or onPlayStateChanged
 * run, since both dereference them.
 */
package app.player.localcontrol;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

import xyz.doikki.videoplayer.controller.GestureVideoController;

public class LocalVideoController extends GestureVideoController {

    public LocalControlView controlView;

    //当前倍速索引
    public int speedIndex=-1;

    public boolean isLongPressing = false;
    /**
     * Index in effect before a long press, restored when the finger lifts; -1 means none was
     * chosen and maps to 1.0x.
     */
    public int savedSpeedIndex =-1;


    public LocalVideoController(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void initView() {
        super.initView();
    }


    @Override
    public void onLongPress(MotionEvent e) {
        super.onLongPress(e);
        // Saves the current index before overriding it, so a hold at 3.0x returns to, say, index 2
        // (1.5x) afterwards.
        savedSpeedIndex = speedIndex;
        setSpeed(0);
        if (controlView != null) {
            controlView.setTvLongPressVisibility(View.VISIBLE);
        }
        isLongPressing = true;
    }

    @Override
    public void onPlayStateChanged(int playState) {
        super.onPlayStateChanged(playState);
        // On play state 2 the current index is applied again, so the player picks up the chosen
        // rate.
        if (playState == 2) {
            mControlWrapper.setSpeed(getSpeedFloat());
            controlView.setSpeed(getSpeedText());
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_UP or ACTION_CANCEL after a long press restores the saved speed; the event
        // still reaches the base class.
        if (isLongPressing && (MotionEvent.ACTION_UP == event.getAction()
                || MotionEvent.ACTION_CANCEL == event.getAction())) {
            setSpeed(savedSpeedIndex);
            if (controlView != null) {
                controlView.setTvLongPressVisibility(View.GONE);
            }
            isLongPressing = false;
        }
        return super.onTouchEvent(event);
    }


    //    设置播放速度相关
    public void setSpeed(int speedIndex) {
        this.speedIndex = speedIndex;
        mControlWrapper.setSpeed(getSpeedFloat());
        controlView.setSpeed(getSpeedText());
    }

    //    获取当前倍速
    public float getSpeedFloat() {
        // 0=3.0x,1=2.0x,2=1.5x,3=1.25x,4=1.0x,5=0.75x,6=0.5x
        switch (speedIndex) {
            case 0:
                return 3.0f;
            case 1:
                return 2.0f;
            case 2:
                return 1.5f;
            case 3:
                return 1.25f;
            case 5:
                return 0.75f;
            case 6:
                return 0.5f;
            case 4:
            // Index 4, the initial -1 and any out-of-range value all fall back to normal speed.
            default:
                return 1.0f;
        }
    }

    public String getSpeedText() {
        // Must match getSpeedFloat case by case, since setSpeed shows this label next to that
        // rate.
        switch (speedIndex) {
            case 0:
                return "3.0X";
            case 1:
                return "2.0X";
            case 2:
                return "1.5X";
            case 3:
                return "1.25X";
            case 5:
                return "0.75X";
            case 6:
                return "0.5X";
            case 4:
            default:
                return "1.0X";
        }
    }

    public void setTitle(String title) {
        controlView.setTitle(title);
    }


}
