/*
 * Chooses an owner at random, with a probability proportional to its advertiser rate. It draws a
 * point within the summed rates and walks the running sum until that point is reached.
 */
package com.valretix.core.crew.strategy;

import android.util.Log;

import com.valretix.core.crew.pool.PlatformOwner;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Random;

/**
 * 随机选择卖方, 其概率由权重决定.
 */
public class RandomStratery implements IOptionStrategy {

	public final Random random = new Random();
	@Override
	public PlatformOwner choose(Collection<PlatformOwner> available) {
		int size = available.size();
		int[] rates = new int[size];
		List<PlatformOwner> list = new ArrayList<>(available);
		double total = 0;
		for (int i = 0; i < size; i++){
			total += list.get(i).getAdvertisers().getRate();
		}
		// Example: rates 2, 3 and 5 give a total of 10; a shoot of 4.2 passes 2, reaches 5 at
		// index 1 and returns the second owner.
		double shoot = random.nextDouble() * total;
		Log.e("ValretixAds__random ", "totol=" + total + " shoot=" + shoot);
		double addup = list.get(0).getAdvertisers().getRate();
		// The first owner also wins a shoot of exactly zero.
		if (shoot <= addup){
			Log.e("ValretixAds__random1 ", "0");
			return list.get(0);
		}
		for (int i = 1; i < list.size(); i++){
			addup += list.get(i).getAdvertisers().getRate();
			if (addup >= shoot){
				Log.e("ValretixAds__random2 ", ""+ i);
				return list.get(i);
			}
		}
		Log.e("ValretixAds__random3 ", "" + (list.size() - 1));
		return list.get(list.size() - 1);
	}
}
