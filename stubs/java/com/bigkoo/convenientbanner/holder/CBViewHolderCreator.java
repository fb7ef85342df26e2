// Stand-in for ConvenientBanner's CBViewHolderCreator: gives the banner a new Holder for each page.
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator<H extends Holder> {
    H createHolder();
}
