// Stand-in for Glide's Transition type, handed to targets with a loaded resource.
package com.bumptech.glide.request.transition;

public interface Transition {
}
