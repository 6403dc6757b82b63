// Stand-in for the CarouselView library (com.synnapps:carouselview), which no registry here serves.
package com.synnapps.carouselview;

import android.widget.ImageView;

/**
 * Fills the image of the page at a position.
 */
public interface ImageListener {
    void setImageForPosition(int position, ImageView imageView);
}
