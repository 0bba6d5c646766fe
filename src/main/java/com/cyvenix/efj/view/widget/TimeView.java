/*
 * Turns a text view into a countdown button: setTime disables it and shows the seconds left, a
 * main-thread handler ticks once a second, and at the end, or when the view leaves the window, the
 * idle label returns and the view is enabled again.
 */
package com.cyvenix.efj.view.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class TimeView extends AppCompatTextView {
	private static final int DATA = 0 ;
	private int time ;
	private Handler hd = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case DATA:
					// Compares before decrementing: from time 3 the text goes 2s, then 1s, then on
					// the third tick 1 equals 1 and the label is restored, so the count lasts time
					// seconds.
					if(time--!=1) {
						setText(time + "s");
						hd.sendEmptyMessageDelayed(DATA,1000);
					}else {
						setText("获取验证码");
						setEnabled(true);
					}
					break;
			}
		}
	};

	public TimeView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**从window上消失时回调*/
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		resetDate();
	}

	public void setTime(final int time) {
		setEnabled(false);
		this.time = time ;
		hd.sendEmptyMessageDelayed(DATA,1000);
		setText(time + "s");
	}

	/**清空messages中未执行的消息*/
	public void resetDate() {
		hd.removeMessages(DATA);
		setText("获取验证码");
		setEnabled(true);
	}
}
