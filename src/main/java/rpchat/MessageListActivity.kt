/*
 * Shows a chat-style message list for one piece of content, filling a RecyclerView from three
 * view-model flows and putting a message tap behind a reward dialog. setupViews wires the views,
 * launches the collectors and only then calls openContent with the intent's id. A tap stores the
 * message id and position in fields, and onReward hands them to confirmReward before resetting
 * both to 0. A sound player starts in setupViews and again on restart, follows pause and resume,
 * and is released in onDestroy.
 */
package rpchat

import reward.RewardCallback
import base.BaseActivity
import ads.ChatSoundPlayer
import util.SystemBars
import databinding.ActivityBinding
import ads.tracking.AdEventTracker
import app.strings.StringLookup
import com.b.w.mobile.ui.core.AdDialogFactory
import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

class MessageListActivity : BaseActivity(), MessageListener, RewardCallback {

    /**
     * Carries the tapped message from onMessageClick to onReward; a second tap before the reward
     * overwrites it, so the later tap wins.
     */
    var pendingMessageId = 0
    var pendingPosition = 0

    override val binding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ActivityBinding.inflate(layoutInflater)
    }

    override val viewModel: ChatViewModel by viewModels()
    /**
     * The int argument comes from the launching intent and falls back to 0 when that extra is
     * missing.
     */
    private val adapter by lazy {
        RpListAdapter(
            this,
            intent.getIntExtra(StringLookup.lookup("", ""), 0),
            this
        )
    }

    override val pageName: String get() {
        return StringLookup.lookup("", "")
    }
    private val layoutManager by lazy { LinearLayoutManager(this) }
    private val chatSound by lazy { ChatSoundPlayer() }

    override fun onMessageClick(messageId: Int, position: Int) {
        AdEventTracker.trackEvent(StringLookup.lookup("", ""))

        val dialog = AdDialogFactory.create(StringLookup.lookup("", ""))
        dialog.setRewardCallback(this)
        dialog.show(supportFragmentManager, StringLookup.lookup("", ""))

        // Remembered until the reward callback arrives
        pendingMessageId = messageId
        pendingPosition = position
    }

    override fun setupViews() {
        (binding.titleText.layoutParams as ConstraintLayout.LayoutParams).apply {
            setMargins(0, SystemBars.getStatusBarHeight(this@MessageListActivity), 0, 0)
        }

        binding.backButton.setOnClickListener {
            finish()
        }

        title = intent.getStringExtra(StringLookup.lookup("", ""))
        binding.titleText.text = title

        // Stacking from the end keeps the newest messages anchored at the bottom, the way a chat
        // reads.
        layoutManager.stackFromEnd = true
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter

        lifecycleScope.launchWhenCreated {
            viewModel.pagesState.collect {
                if (it != null) {
                    // The true flag goes with a full page load, after which the view jumps to the
                    // last item.
                    adapter.setItems(it, true)
                    layoutManager.scrollToPosition(adapter.itemCount - 1)
                }
            }
        }

        lifecycleScope.launchWhenCreated {
            viewModel.currentItemFlow.collect {
                if (it != null) {
                    // Single items arrive with the false flag, so this path is kept apart from the
                    // full page load above.
                    adapter.setItems(listOf(it), false)
                    // The jump is skipped while a smooth scroll runs so that animation is not cut
                    // short.
                    if (!layoutManager.isSmoothScrolling) {
                        layoutManager.scrollToPosition(adapter.itemCount - 1)
                    }
                }
            }
        }

        lifecycleScope.launchWhenCreated {
            viewModel.progressFlow.collect {
                if (it != null) {
                    // The pair's first value serves both as the item to update and as the scroll
                    // target.
                    adapter.updateType(it.first, it.second)
                    layoutManager.scrollToPosition(it.first)
                }
            }
        }

        val id = intent.getIntExtra(StringLookup.lookup("", ""), 0)
        // The collectors are already launched at this point, so values produced by opening the
        // content have somewhere to go.
        viewModel.openContent(id, title.toString())

        chatSound.play(com.b.w.mobile.ui.core.R.raw.setup_media, 0)
    }

    override fun onDestroy() {
        super.onDestroy()
        chatSound.destroy()
    }

    override fun onPause() {
        super.onPause()
        chatSound.pause()
    }

    override fun onRestart() {
        super.onRestart()
        chatSound.play(com.b.w.mobile.ui.core.R.raw.restart_media, 0)
    }

    override fun onResume() {
        super.onResume()
        SystemBars.setImmersive(this, true)
        chatSound.resume()
    }

    override fun onReward() {
        viewModel.confirmReward(pendingMessageId, pendingPosition)
        pendingMessageId = 0
        pendingPosition = 0
    }

    companion object {
        /**
         * The three extras written here must use the same keys that setupViews and the adapter
         * read back.
         */
        fun start(title: String, titleRes: Int, groupType: Int, context: Context) {
            context.startActivity(
                Intent(context, MessageListActivity::class.java).apply {
                    putExtra(StringLookup.lookup("", ""), title)
                    putExtra(StringLookup.lookup("", ""), titleRes)
                    putExtra(StringLookup.lookup("", ""), groupType)
                }
            )
        }
    }
}
