/*
 * Shows a rewarded video ad that unlocks one episode of ShortVideoActivity. Whichever load
 * callback fires, the ad is shown at once with a close callback bound to the same activity,
 * position and view. On a verified reward, that callback stores an unlocked-episode record on the
 * IO dispatcher, marks the episode in memory and sets activity.isPaused. On close, it reads that
 * flag to either play the episode or show a failure toast. The error, reward and close callbacks
 * each clear the view model's submitting flag.
 */
package app.ellatia.listener;

import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;
import android.widget.Toast;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import app.ellatia.listener.reward.RewardAdListenerAdapter;
import app.ellatia.db.EllatiaEpisodeDone;

import cn.zalvora.main.R;
import cn.zalvora.main.page.ellatia.ShortVideoActivity;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.blankj.utilcode.util.LogUtils;
import com.welvovel.base.BaseApp;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class RewardAdLoadListener implements TTAdNative.RewardVideoAdListener {

	public final ShortVideoActivity activity;
	public final int position;
	/**
	 * The item view to play into; null means onAdClose only scrolls to position.
	 */
	public final View view;

	public RewardAdLoadListener(ShortVideoActivity activity, int position, View view) {
		this.activity = activity;
		this.position = position;
		this.view = view;
	}


	@Override
	public void onError(int i, String s) {
		// The error code and message are ignored; only the submitting flag is reset.
		activity.getMViewModel().getSubmitting().setValue(false);
	}

	@Override
	public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
		LogUtils.d("激励视频-视频");
		// The listener is attached before showRewardVideoAd, so every event of this showing
		// reaches it.
		TTRewardVideoAd.RewardAdInteractionListener adInteractionListener = new RewardAdCloseCallback(activity, position, view);
		ttRewardVideoAd.setRewardAdInteractionListener(adInteractionListener);
		ttRewardVideoAd.showRewardVideoAd(activity);
	}

	@Override
	public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {
		LogUtils.d("激励视频-文章");
		// Same steps as onRewardVideoAdLoad but with the cached-path callback, whose logic is
		// identical.
		TTRewardVideoAd.RewardAdInteractionListener adInteractionListener = new RewardCachedCloseCallback(activity, position, view);
		ttRewardVideoAd.setRewardAdInteractionListener(adInteractionListener);
		ttRewardVideoAd.showRewardVideoAd(activity);
	}

	/**
	 * This no-argument overload does nothing; only the overload that receives the ad shows it.
	 */
	@Override
	public void onRewardVideoCached() {
	}


	/**
	 * Close and reward handling for an ad shown from onRewardVideoCached; its logic matches
	 * RewardAdCloseCallback line for line.
	 */
	public static final class RewardCachedCloseCallback implements RewardAdListenerAdapter {

		public final ShortVideoActivity activity;
		public final int position;
		public final View view;

		public RewardCachedCloseCallback(ShortVideoActivity activity, int position, View view) {
			this.activity = activity;
			this.position = position;
			this.view = view;
		}


		@Override
		public void onAdClose() {
			activity.getMViewModel().getSubmitting().setValue(false);
			// isPaused serves as the reward-granted flag. onRewardArrived sets it, so the reward
			// must arrive before the close for the episode to play; otherwise the toast is shown.
			if (activity.isPaused) {
				// The flag is cleared here so the next ad starts unset.
				activity.isPaused = false;
				// With no item view the activity only scrolls to the episode. With a view, the
				// seek bar is zeroed and playEpisode starts that episode in the view.
				if (view == null)
					activity.layoutManager.scrollToPosition(position);
				else {
					((SeekBar) activity.findViewById(R.id.sb_shortvideo)).setProgress(0);
					activity.playEpisode(position, view, false);
				}
			} else
				Toast.makeText(BaseApp.getInstance(), "奖励获取失败，无法解锁！", Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onRewardArrived(boolean rewardVerified, int m1, Bundle data) {
			activity.getMViewModel().getSubmitting().setValue(false);
			// An unverified reward leaves isPaused as it was, so the close that follows usually
			// shows the failure toast.
			if (!rewardVerified)
				return;
			EllatiaEpisodeDone episodeDone = new EllatiaEpisodeDone();
			episodeDone.vodId = String.valueOf(activity.shortVideoBean == null ? null : activity.shortVideoBean.getVod_id());
			// position must be a valid index into activity.episodes, or get throws before anything
			// is marked.
			episodeDone.nid = activity.episodes.get(position).getNid();
			// The insert is launched without waiting. The in-memory flags below are set right
			// away, so playing the episode does not depend on the write finishing.
			BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RewardArrivedInsertJob(activity, episodeDone, null));
			activity.episodes.get(position).setJs(true);
			activity.episodes.get(position).setXz(true);
			// The flag is set last, after the episode is marked, so onAdClose finds the episode
			// already unlocked.
			activity.isPaused = true;
		}


		/**
		 * Coroutine body launched from onRewardArrived. It only writes the unlocked-episode record
		 * through ellatiaDao.
		 */
		@DebugMetadata(c = "cn.zalvora.main.page.ellatia.ShortVideoActivity$laodJlAd$1$onRewardVideoCached$1$onRewardArrived$1", f = "ShortVideoActivity.kt", l = {}, m = "invokeSuspend")
		public static final class RewardArrivedInsertJob extends SuspendLambda implements Function2<Object, Object, Object> {

			// Both values are captured so that each copy made by create writes the same record.
			public final ShortVideoActivity activity;
			public final EllatiaEpisodeDone episodeDone;

			public RewardArrivedInsertJob(ShortVideoActivity activity, EllatiaEpisodeDone episodeDone, Continuation<? super RewardArrivedInsertJob> completion) {
				super(2, (Continuation) completion);
				this.activity = activity;
				this.episodeDone = episodeDone;
			}


			@Override
			public final Continuation<Unit> create(Object value, Continuation<?> completion) {
				// Builds a fresh copy bound to the given continuation; the scope argument is not
				// used.
				return (Continuation<Unit>) (Continuation) new RewardArrivedInsertJob(activity, episodeDone, (Continuation) completion);
			}

			@Override
			public Object invoke(Object scope, Object continuation) {
				// invoke is create followed by a single invokeSuspend with Unit as the resumed
				// result.
				return ((RewardArrivedInsertJob) (Continuation) create(scope, (Continuation<?>) continuation)).invokeSuspend(Unit.INSTANCE);
			}

			@Override
			public final Object invokeSuspend(Object result) {
				// throwOnFailure rethrows only when the result carries a failure, and invoke
				// always passes Unit.
				kotlin.ResultKt.throwOnFailure(result);
				// Runs on the IO dispatcher the job was launched on, so the database write stays
				// off the main thread.
				activity.ellatiaDao.insert(episodeDone);
				return Unit.INSTANCE;
			}
		}
	}


	/**
	 * Close and reward handling for an ad delivered through onRewardVideoAdLoad;
	 * RewardCachedCloseCallback holds the same logic, so changes belong in both.
	 */
	public static final class RewardAdCloseCallback implements RewardAdListenerAdapter {

		public final ShortVideoActivity activity;
		public final int position;
		public final View view;

		public RewardAdCloseCallback(ShortVideoActivity activity, int position, View view) {
			this.activity = activity;
			this.position = position;
			this.view = view;
		}


		@Override
		public void onAdClose() {
			activity.getMViewModel().getSubmitting().setValue(false);
			// Same reward-granted check as in the cached path: the flag decides between playing
			// the episode and showing the toast.
			if (activity.isPaused) {
				activity.isPaused = false;
				if (view == null)
					activity.layoutManager.scrollToPosition(position);
				else {
					((SeekBar) activity.findViewById(R.id.sb_shortvideo)).setProgress(0);
					activity.playEpisode(position, view, false);
				}
			} else
				Toast.makeText(BaseApp.getInstance(), "奖励获取失败，无法解锁！", Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onRewardArrived(boolean rewardVerified, int m1, Bundle data) {
			// The submitting flag is cleared even when the reward is not verified.
			activity.getMViewModel().getSubmitting().setValue(false);
			if (!rewardVerified)
				return;
			EllatiaEpisodeDone episodeDone = new EllatiaEpisodeDone();
			episodeDone.vodId = String.valueOf(activity.shortVideoBean == null ? null : activity.shortVideoBean.getVod_id());
			episodeDone.nid = activity.episodes.get(position).getNid();
			// Launched on IO and not awaited, exactly as in the cached path.
			BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RewardArrivedInsertJob(activity, episodeDone, null));
			activity.episodes.get(position).setJs(true);
			activity.episodes.get(position).setXz(true);
			activity.isPaused = true;
		}


		/**
		 * The same single-insert job as in RewardCachedCloseCallback, bound to this callback's
		 * record.
		 */
		@DebugMetadata(c = "cn.zalvora.main.page.ellatia.ShortVideoActivity$laodJlAd$1$onRewardVideoAdLoad$1$onRewardArrived$1", f = "ShortVideoActivity.kt", l = {}, m = "invokeSuspend")
		public static final class RewardArrivedInsertJob extends SuspendLambda implements Function2<Object, Object, Object> {

			public final ShortVideoActivity activity;
			public final EllatiaEpisodeDone episodeDone;

			public RewardArrivedInsertJob(ShortVideoActivity activity, EllatiaEpisodeDone episodeDone, Continuation<? super RewardArrivedInsertJob> completion) {
				super(2, (Continuation) completion);
				this.activity = activity;
				this.episodeDone = episodeDone;
			}


			@Override
			public final Continuation<Unit> create(Object value, Continuation<?> completion) {
				return (Continuation<Unit>) (Continuation) new RewardArrivedInsertJob(activity, episodeDone, (Continuation) completion);
			}

			@Override
			public Object invoke(Object scope, Object continuation) {
				return ((RewardArrivedInsertJob) (Continuation) create(scope, (Continuation<?>) continuation)).invokeSuspend(Unit.INSTANCE);
			}

			@Override
			public final Object invokeSuspend(Object result) {
				kotlin.ResultKt.throwOnFailure(result);
				// The only work the job does; the result is ignored by the launching code.
				activity.ellatiaDao.insert(episodeDone);
				return Unit.INSTANCE;
			}
		}
	}
}
