/*
 * Simple XML mapping of an element with required image and url text children, exposed through
 * read-only getters.
 */
package com.belberia.drumset.data;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class FeaturedApp {
    @Element
    private String image;
    @Element
    private String url;

    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }
}
