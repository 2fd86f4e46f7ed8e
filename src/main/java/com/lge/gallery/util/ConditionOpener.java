package com.lge.gallery.util;

import android.os.ConditionVariable;

/**
 * Gate whose onCancel() releases all threads waiting on the wrapped ConditionVariable.
 */
final class ConditionOpener implements Gate{
	
	final ConditionVariable condition;

	ConditionOpener(ConditionVariable condition) {
		this.condition=condition;
	}

	@Override
	public void onCancel() {
		condition.open();
	}

}
