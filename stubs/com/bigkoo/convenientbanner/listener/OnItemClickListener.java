/*
 * Stand-in for ConvenientBanner's page tap listener (ConvenientBanner is not served by any
 * registry): told the position of the page that was tapped.
 */
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
	void onItemClick(int position);
}
