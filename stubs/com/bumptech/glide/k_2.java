// Stand-in for Glide's TransitionOptions: holds the transition applied when an image is shown.
package com.bumptech.glide;

import transition.CrossFadeFactory;

public class k_2 {
    public CrossFadeFactory t;
}
