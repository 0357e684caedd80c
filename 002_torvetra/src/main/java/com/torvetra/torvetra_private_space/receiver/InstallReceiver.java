/*
 * Reloads the TaskManager's app list when the space reports a package install, replacement or
 * addition. When no task is running, it also sends message 6 to the manager's handler. Only HARD
 * mode acts; SOFT mode, and the no-argument constructor that leaves mode null, do nothing on
 * receipt.
 */
package com.torvetra.torvetra_private_space.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Message;

import torvetra.TaskManager;

public class InstallReceiver extends BroadcastReceiver {

	public enum Mode {
		HARD, SOFT;
	}

	private static final String TAG = InstallReceiver.class.getSimpleName();

	private TaskManager manager;

	private Mode mode;

	/**
	 * Required for HARD mode, since onReceive dereferences manager in that branch.
	 */
	public InstallReceiver(TaskManager manager, Mode mode) {
		this.manager = manager;
		this.mode = mode;
	}

	public InstallReceiver() {
	}

	@Override
	public void onReceive(Context context, Intent intent) {

		if (this.mode == Mode.HARD) {
			if ("android.intent.action.GUDINGVIRTUAL_INSTALL_PACKAGE".equals(intent.getAction())) {
				manager.reloadApps();
				// Message 6 is sent only when a handler exists and getRunningCount is zero; the
				// same check follows each of the three actions.
				if (manager.getHandler() != null && manager.getRunningCount() == 0) {
					Message msgDelayClearTask = Message.obtain();
					msgDelayClearTask.what = 6;
					manager.getHandler().sendMessage(msgDelayClearTask);
				}
			} else if ("virtual.android.intent.action.PACKAGE_REPLACED".equals(intent.getAction())) {
				manager.reloadApps();
				if (manager.getHandler() != null && manager.getRunningCount() == 0) {
					Message msgDelayClearTask = Message.obtain();
					msgDelayClearTask.what = 6;
					manager.getHandler().sendMessage(msgDelayClearTask);
				}
			} else if ("virtual.android.intent.action.PACKAGE_ADDED".equals(intent.getAction())) {
				manager.reloadApps();
				if (manager.getHandler() != null && manager.getRunningCount() == 0) {
					Message msgDelayClearTask = Message.obtain();
					msgDelayClearTask.what = 6;
					manager.getHandler().sendMessage(msgDelayClearTask);
				}
			}
		} else if (this.mode == Mode.SOFT) {

		}

	}
}
