/*
 * Runs the novice reward page: it shows the signed-in user's avatar and nickname, a scrolling
 * marquee, an animated reward total with a progress bar, and a task list grouped by day. The
 * reward total and the task list come from flows on the prepopulated database, and their
 * collectors run only while the activity is resumed. The task adapter is handed this activity as
 * its TaskListener, so clicks and overdue checks come back into onTaskClicked and onTaskOverdue.
 * Those methods change a task in memory, save it on the IO dispatcher and refresh the adapter.
 * RewardState events from the event bus drive the toasts and mark the day's progress complete.
 */
package com.mob.ui.noviceaward

import app.strings.StringLookup as LwwL1482www
import ad.cache.AdEventListener
import ad.cache.AdFlyweight
import ad.error.AdError
import app.ads.AdLoadCallback
import app.ads.AdSlotManager
import android.animation.ValueAnimator
import android.view.animation.AccelerateInterpolator
import android.view.animation.LinearInterpolator
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import base.BaseActivity
import com.b.w.mobile.ui.core.R
import databinding.ActivityNoviceAwardBinding
import app.db.preload.NoviceAwardTask
import app.db.preload.toJson
import app.db.preload.PrepopulatedDbLoader
import coil.Coil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import marquee.MarqueeAdapter
import app.pages.viewmodel.NoviceAwardPrefs
import app.pages.viewmodel.PagesViewModel
import app.pages.viewmodel.TaskListener
import toast.ToastLogger
import coil.request.ImageRequest
import reward.RewardDialogFragment
import reward.RewardManager
import reward.RewardState
import util.SystemBars
import service.EventBus
import service.ServiceRegistry
import sound.SoundManager
import ads.tracking.AdEventTracker
import coil.transform.CircleCropTransformation
import app.ui.dialog.StatusCallback
import user.UserSession

/**
 * 新手福利
 */
class NoviceAwardActivity : BaseActivity(), TaskListener {
    override val viewModel by viewModels<PagesViewModel>()
    override val binding: ActivityNoviceAwardBinding by lazy { ActivityNoviceAwardBinding.inflate(layoutInflater) }
    /**
     * The consecutive-day count is read once, when the adapter is first used, so a change to it
     * later in the page's life does not reach the adapter.
     */
    private val taskAdapter by lazy { TaskAdapter(this, NoviceAwardPrefs.getConsecutiveDays(), this) }
    private val bannerAdapter by lazy { BannerAdapter(this) }
    override val pageName: String
        get() = LwwL1482www.AA4996nnnnn_2.A3566aAaaaa("", "")

    override fun setupViews() {
        SystemBars.setImmersive(this, false)

        // Load the user's avatar as a circle
        val avatarView = binding.avatar
        val avatar = UserSession.userInfo.value?.avatar
        val imageLoader = Coil.imageLoader(avatarView.context)
        val requestBuilder = ImageRequest.Builder(avatarView.context)
        requestBuilder.data(avatar)
        val targetBuilder = requestBuilder.target(avatarView)
        targetBuilder.transformations(CircleCropTransformation())
        imageLoader.enqueue(targetBuilder.build())
        binding.nicknameText.text = UserSession.userInfo.value?.nickname ?: ""
        binding.backButton.setOnClickListener { finish() }
        binding.bannerList.adapter = bannerAdapter
        binding.taskList.isNestedScrollingEnabled = false
        binding.taskList.adapter = taskAdapter
        // Each page-state emission builds a new marquee adapter, so the marquee shows only the
        // newest list, with each item formatted into the marquee string resource.
        lifecycleScope.launchWhenResumed {
            viewModel.pageState.collect {
                val adapter = MarqueeAdapter<String>(this@NoviceAwardActivity)
                adapter.setData(it.map { item ->
                    getString(com.mob.ui.noviceaward.R.string.novice_award_marquee, item)
                })
                binding.marqueeView.setAdapter(adapter)
                binding.marqueeView.startFlipping()
            }
        }
        lifecycleScope.launchWhenResumed {
            // Every emission animates from the number currently on screen to the new total, so the
            // first emission depends on countText already holding a text that parses as an Int.
            PrepopulatedDbLoader.database.getCompletedTaskReward(NoviceAwardPrefs.getDay()).collect { reward ->
                val oldText = binding.countText.text.toString().toInt()
                val countText = binding.countText
                // A null reward counts as 0. Typing it as Number lets the format check below test
                // whether the value is a Float.
                val number: Number = reward ?: 0
                val countAnim = ValueAnimator.ofFloat(
                    oldText.toFloat(),
                    number.toFloat()
                ).setDuration(500)
                // The format pattern is built from looked-up strings and ends with 'f', so the
                // animated float value can be passed to String.format.
                val text = LwwL1482www.AA4996nnnnn_2.A3566aAaaaa("", "") +
                    LwwL1482www.AA4996nnnnn_2.A3566aAaaaa(if (number is Float) "" else "", "") + 'f'
                countAnim.interpolator = AccelerateInterpolator()
                countAnim.addUpdateListener {
                    countText.text = String.format(text, it.animatedValue)
                }
                countAnim.start()

                // The progress bar animates over the same range as the count, but in whole
                // numbers.
                val progressAnim = ValueAnimator.ofInt(oldText, reward ?: 0)
                progressAnim.addUpdateListener { animation ->
                    val progress = animation.animatedValue as Int
                    // The bar gets one tenth of the animated value. For example, a value of 250
                    // sets the progress to 25, and the integer division drops remainders, so 259
                    // also gives 25.
                    binding.progressBar.setProgress(progress / 10)
                }
                progressAnim.interpolator = LinearInterpolator()
                progressAnim.duration = 500
                progressAnim.start()
            }
        }
        lifecycleScope.launchWhenResumed {
            PrepopulatedDbLoader.database.getTasksByDayMode(NoviceAwardPrefs.getDay()).collect { tasks ->
                // Group the tasks by their day, keeping the order in which days appear
                val groupedList = LinkedHashMap<Int, MutableList<NoviceAwardTask>>()
                for (task in tasks) {
                    if (groupedList[task.day] == null) {
                        groupedList[task.day] = ArrayList()
                    }
                    groupedList[task.day]!!.add(task)
                }
                // The grouped entries are handed over as a list of day-to-tasks pairs, and the
                // whole set is submitted again on every database emission.
                taskAdapter.submitGroups(groupedList.entries.toList(), true)
            }
        }
        // When the user is logged in, the stored progress for the current day and consecutive-day
        // count is marked complete when the page opens. This runs on the IO dispatcher so the
        // database write stays off the main thread.
        lifecycleScope.launch(Dispatchers.IO) {
            if (UserSession.isLoggedIn()) {
                PrepopulatedDbLoader.database.setProgressCompleted(
                    NoviceAwardPrefs.getDay(),
                    NoviceAwardPrefs.getConsecutiveDays()
                )
            }
        }
        // The handler passes each RewardState to RewardManager with a callback. The start callback
        // hides the loading view, shows a toast and writes the completed progress again, and the
        // success callback only hides loading and shows a toast.
        val handler: (RewardState) -> Unit = {
            RewardManager.bindState(this, it, object : StatusCallback {
                override fun onStart() {
                    hideLoading()
                    ToastLogger.show(LwwL1482www.AA4996nnnnn_2.A3566aAaaaa("", ""))
                    lifecycleScope.launch(Dispatchers.IO) {
                        PrepopulatedDbLoader.database.setProgressCompleted(
                            NoviceAwardPrefs.getDay(),
                            NoviceAwardPrefs.getConsecutiveDays()
                        )
                    }
                }

                override fun onSuccess() {
                    hideLoading()
                    ToastLogger.show(LwwL1482www.AA4996nnnnn_2.A3566aAaaaa("", ""))
                }

                override fun onFailure() {}

                override fun onFinish() {}
            })
        }
        val eventBus = ServiceRegistry.get(EventBus::class.java)
        val eventName = RewardState::class.java.name
        // The subscription is tied to this activity as owner, uses the CREATED lifecycle state and
        // delivers on the immediate main dispatcher, so the handler can touch views directly.
        eventBus.subscribe(this, eventName, Lifecycle.State.CREATED, Dispatchers.Main.immediate, false, handler)
    }

    /**
     * The task's JSON fields are copied into string parameters for the tracking event. The task is
     * then marked as received, saved in the background and redrawn, and a reward dialog opens with
     * the task's reward while a sound plays.
     */
    override fun onTaskClicked(task: NoviceAwardTask) {
        val params = LinkedHashMap<String, String>()
        val json = task.toJson()
        json.keys().forEach {
            params[it] = json.get(it).toString()
        }
        AdEventTracker.trackEvent(LwwL1482www.AA4996nnnnn_2.A3566aAaaaa("", ""), customParams = params)
        task.taskReceive = true
        lifecycleScope.launch(Dispatchers.IO) {
            PrepopulatedDbLoader.database.update(task)
        }
        // notifyDataSetChanged redraws the whole list, because the adapter is given no position
        // for the task that changed.
        taskAdapter.notifyDataSetChanged()
        RewardDialogFragment.newInstance(task.taskReward).show(supportFragmentManager, LwwL1482www.AA4996nnnnn_2.A3566aAaaaa("", ""))
        SoundManager.instance.play(R.raw.task_receive)
    }

    /**
     * The tracking event name depends on the overdue flag. Type 1 asks RewardManager to retry an
     * ad, and type 2, like any overdue task, loads an ad into adContainer. Any other type is
     * tracked but does nothing more.
     */
    override fun onTaskOverdue(task: NoviceAwardTask, overdue: Boolean) {
        val params = LinkedHashMap<String, String>()
        val json = task.toJson()
        json.keys().forEach {
            params[it] = json.get(it).toString()
        }
        AdEventTracker.trackEvent(
            LwwL1482www.AA4996nnnnn_2.A3566aAaaaa(if (overdue) "" else "", ""),
            customParams = params
        )
        // An overdue task is always handled like task type 2 (watch an ad)
        when (if (overdue) 2 else task.taskType) {
            1 -> {
                RewardManager.retryAd(this)
            }
            2 -> {
                showToast(R.string.ad_loading)
                // The ad request is given 2000 and the lifecycle scope, so the loaded or failed
                // callback leads to hiding the loading view.
                AdSlotManager.instance.requestAd(2000, adFallOutCallback = object : AdLoadCallback {
                    override fun onAdLoaded(adFlyweight: AdFlyweight) {
                        hideLoading()
                        adFlyweight.show(this@NoviceAwardActivity, binding.adContainer, object :
                            AdEventListener {
                            override fun onAdClickThrough() {}
                            override fun onAdShowFailed(adError: AdError) {}
                            override fun onAdExposure() {}
                            override fun onAdCloseReported(
                                uuid: String,
                                slotId: Int,
                                platformId: Int,
                                adId: String,
                                price: Long,
                                adActivityTime: Long,
                                requestId: String
                            ) {
                                hideLoading()
                                // Tasks of the current day stop short of the last three steps
                                if (task.day == NoviceAwardPrefs.getConsecutiveDays()) {
                                    // For example, with a total of 10, a current of 7 means 7 >=
                                    // 7, so the reward is marked ready and the method returns
                                    // before counting a step, saving or showing the dialog.
                                    if (task.taskProgressCurrent >= task.taskProgressTotal - 3) {
                                        NoviceAwardPrefs.markRewardReady()
                                        return
                                    }
                                }
                                // Progress grows by one for each ad that closes. The completion
                                // sound plays only when the new value equals the total exactly,
                                // and the progress sound plays otherwise.
                                task.taskProgressCurrent++
                                if (task.taskProgressCurrent == task.taskProgressTotal) {
                                    SoundManager.instance.play(R.raw.task_complete)
                                } else {
                                    SoundManager.instance.play(R.raw.task_progress)
                                }
                                lifecycleScope.launch(Dispatchers.IO) {
                                    PrepopulatedDbLoader.database.update(task)
                                }
                                taskAdapter.notifyDataSetChanged()
                                // For example, with a total of 10 and a new current of 4, the
                                // dialog is told 6 steps remain.
                                val remaining = task.taskProgressTotal - task.taskProgressCurrent
                                NoviceAwardDialogFragment.newInstance(remaining, task.taskReward)
                                    .show(supportFragmentManager, LwwL1482www.AA4996nnnnn_2.A3566aAaaaa("", ""))
                            }
                        })
                    }

                    // On a failed load the loading view is hidden and a toast is shown, and the
                    // task is left unchanged.
                    override fun onLoadFailed() {
                        hideLoading()
                        ToastLogger.show(LwwL1482www.AA4996nnnnn_2.A3566aAaaaa("", ""))
                    }
                }, coroutineScope = lifecycleScope)
            }
        }
    }
}
