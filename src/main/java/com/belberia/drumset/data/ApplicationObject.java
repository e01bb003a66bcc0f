/*
 * Simple XML root that maps a required "featured" child element onto a FeaturedApp, exposed
 * read-only.
 */
package com.belberia.drumset.data;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class ApplicationObject {
    @Element(name = "featured")
    private FeaturedApp featuredApp;

    public FeaturedApp getFeaturedApp() {
        return featuredApp;
    }
}
