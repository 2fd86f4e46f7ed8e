package com.lge.vrplayer.ui.imagebutton;

/** Runnable that fires repeat notifications while the button is held. */
class RepeatRunnable implements Runnable {
	final RepeatingImageButton owner;
	
	RepeatRunnable(RepeatingImageButton owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		// Reschedules only while the owner stays pressed, so a release ends the chain after this
		// repeat.
		owner.fireRepeat(false);

		// still pressed
		if (owner.isPressed()) {
			owner.postDelayed(this, owner.repeatInterval);
		}
	}
}
