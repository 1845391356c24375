package com.elvatia.FavouriteAnimationLib;

/**
 * Told when the user taps a LikeButton.
 */
public interface OnLikeListener {

    void liked(LikeButton likeButton);

    void unLiked(LikeButton likeButton);
}
