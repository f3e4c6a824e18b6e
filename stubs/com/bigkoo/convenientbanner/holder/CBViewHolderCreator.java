/*
 * Stand-in for ConvenientBanner's page holder factory (ConvenientBanner is not served by any
 * registry): the banner asks it for one Holder per page.
 */
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator<Holder> {
	Holder createHolder();
}
