// Stand-in for the CarouselView library (com.synnapps:carouselview), which no registry here serves.
package com.synnapps.carouselview;

/**
 * Told the position of a page that was tapped.
 */
public interface ImageClickListener {
    void onClick(int position);
}
