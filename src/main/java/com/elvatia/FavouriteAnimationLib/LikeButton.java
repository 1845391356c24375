/*
 * Every constructor calls init, which shows the off image and registers the view as its own click
 * handler; onClick flips the flag through setLiked, then calls whichever listener method matches
 * the new value.
 */
package com.elvatia.FavouriteAnimationLib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.elvatia.R;

/**
 * A heart toggle. A tap flips the state and tells the listener; setLiked only sets the state.
 */
public class LikeButton extends AppCompatImageView implements View.OnClickListener {

    private boolean liked;
    private OnLikeListener onLikeListener;

    public LikeButton(Context context) {
        super(context);
        init();
    }

    public LikeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LikeButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setLiked(false);
        setOnClickListener(this);
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
        // Image follows the new value on every call, keeping flag and drawable in step.
        setImageResource(liked ? R.drawable.like_on : R.drawable.like_off);
    }

    public void setOnLikeListener(OnLikeListener onLikeListener) {
        this.onLikeListener = onLikeListener;
    }

    @Override
    public void onClick(View v) {
        // Flipping first means the check below reads the new value: a tap from off calls liked.
        setLiked(!liked);
        if (onLikeListener != null) {
            if (liked) {
                onLikeListener.liked(this);
            } else {
                onLikeListener.unLiked(this);
            }
        }
    }
}
