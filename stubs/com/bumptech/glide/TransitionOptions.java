// Stand-in for Glide's TransitionOptions: holds the transition applied when an image is shown.
package com.bumptech.glide;

import transition.CrossFadeFactory;

public class TransitionOptions {
    public CrossFadeFactory transitionFactory;
}
