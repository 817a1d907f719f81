package com.solsatra.glads;

final class Genders {
	/**
	 * Gender code per ViewState at index state - 1: STATE_TWO is 1 (male), STATE_THREE is 2
	 * (female), STATE_ONE keeps 0 (none given).
	 */
	static final int[] genderCodes = new int[ViewState.copyValues().length];

	static {
		genderCodes[ViewState.STATE_TWO - 1] = 1;
		genderCodes[ViewState.STATE_THREE - 1] = 2;
	}
}
