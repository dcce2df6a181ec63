/*
 * Shows a dialog that cannot be cancelled, in which three grid items grow in while the backdrop
 * fades in, then pulse one after another without end; tapping any item swaps this dialog for a
 * NoviceAwardDialog. setupViews builds the adapter and one intro animator. When the intro ends, a
 * coroutine starts the three pulse animators at staggered times, and each pulse restarts itself
 * 400 ms after it ends. Every animator callback writes scale straight onto the RecyclerView's
 * child views by position, so the effect depends on those three children already being laid out.
 */
package app.pages.viewmodel

import databinding.DialogAnimatedItemsBinding
import databinding.ItemBinding
import base.BaseBindingFragment
import base.BindingAdapter
import common.GridSpacingItemDecoration
import util.SystemBars
import ads.tracking.AdEventTracker
import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.OvershootInterpolator
import androidx.lifecycle.lifecycleScope
import com.b.w.mobile.ui.core.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AnimatedItemsDialog : BaseBindingFragment<DialogAnimatedItemsBinding>() {

    override fun getDialogTag(): String = ""

    override fun createBinding(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?
    ): DialogAnimatedItemsBinding =
        DialogAnimatedItemsBinding.inflate(layoutInflater, viewGroup, false)

    override fun getDialogGravity(): Int = -1
    override fun getDialogTheme(): Int = -1
    override fun getDimAmount(): Float = 0f

    override fun setupViews() {
        SystemBars.setNavigationEnabled(requireActivity(), false)

        // With both cancel paths turned off, tapping an option is the only way out that this code
        // provides: replaceWithNextScreen removes and dismisses the dialog.
        setCanceledOnTouchOutside(false)
        setCancelable(false)

        val context = requireContext()

        binding.recyclerView.adapter = OptionsAdapter(context)
        val margin = resources.getDimension(R.dimen.B449fff5fBf).toInt()
        // The 3 passed here matches the three items the adapter loads, and the same dimension is
        // used for both gaps.
        binding.recyclerView.addItemDecoration(GridSpacingItemDecoration(3, margin, margin, false))

        // 1. 父级整体淡入缩放动画（时长400ms）
        ValueAnimator.ofFloat(0.1f, 1f).apply {
            // Each frame gives alpha and scale the same value, so the backdrop fades from 0.1
            // while the items grow from 10% size. OvershootInterpolator(1.25f) pushes the value
            // briefly above 1 before it settles, which shows as a small bounce.
            addUpdateListener { updateAllItemsScale(it) }
            interpolator = OvershootInterpolator(1.25f)
            duration = 400L

            // 2. 创建三个子条目的子动画（统一时长为500ms）
            val createScaleAnimation = { scaleEvaluator: (ValueAnimator) -> Unit ->
                ValueAnimator.ofFloat(1f, 1.05f, 1f).apply {
                    // Each pulse runs 1 → 1.05 → 1 over 500 ms, so an item swells by 5% and
                    // returns to its natural size. The lambda only decides which child receives
                    // the value.
                    duration = 500
                    addUpdateListener { scaleEvaluator(it) }
                    interpolator = AccelerateInterpolator()
                }
            }

            val item0ScaleAnim =
                createScaleAnimation { scaleFirstItem(it) }.apply {
                    addListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {
                        }

                        // Restarting from onAnimationEnd makes the pulse loop: 500 ms of motion,
                        // then a 400 ms pause, a 900 ms cycle. The delay runs in lifecycleScope,
                        // so a pending restart is dropped once that scope is cancelled.
                        override fun onAnimationEnd(animation: Animator) {
                            lifecycleScope.launch {
                                delay(400)
                                animation.start()
                            }
                        }

                        override fun onAnimationCancel(animation: Animator) {
                        }

                        override fun onAnimationRepeat(animation: Animator) {
                        }
                    })
                }

            val item1ScaleAnim =
                createScaleAnimation { scaleSecondItem(it) }.apply {
                    addListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {
                        }

                        // Same 900 ms loop as the first item.
                        override fun onAnimationEnd(animation: Animator) {
                            lifecycleScope.launch {
                                delay(400)
                                animation.start()
                            }
                        }

                        override fun onAnimationCancel(animation: Animator) {
                        }

                        override fun onAnimationRepeat(animation: Animator) {
                        }
                    })
                }

            val item2ScaleAnim =
                createScaleAnimation { scaleThirdItem(it) }.apply {
                    addListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {
                        }

                        // Same 900 ms loop as the first item.
                        override fun onAnimationEnd(animation: Animator) {
                            lifecycleScope.launch {
                                delay(400)
                                animation.start()
                            }
                        }

                        override fun onAnimationCancel(animation: Animator) {
                        }

                        override fun onAnimationRepeat(animation: Animator) {
                        }
                    })
                }

            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                // Pulses start only after the intro ends, so they never compete with
                // updateAllItemsScale for the same views. Relative to the intro's end, item 0
                // starts at 70 ms, item 1 at 240 ms and item 2 at 410 ms. Because all three share
                // the 900 ms cycle, they keep that 170 ms spacing.
                override fun onAnimationEnd(animation: Animator) {
                    // 4. 链式调用子动画
                    lifecycleScope.launch {
                        // 第一个条目动画：父级结束后70ms开始
                        delay(70)
                        item0ScaleAnim.start()

                        // 第二个条目动画：第一个动画开始后170ms启动
                        delay(170)
                        item1ScaleAnim.start()

                        // 第三个条目动画：第二个动画开始后170ms启动
                        delay(170)
                        item2ScaleAnim.start()
                    }
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
        }.start()
    }

    /**
     * Children are read through the layout manager, so only attached views are changed; with three
     * items in a three-column grid, that is all of them. The !! throws if no layout manager is
     * attached when the first frame runs.
     */
    private fun updateAllItemsScale(valueAnimator: ValueAnimator) {
        val scale = valueAnimator.animatedValue as Float
        binding.backgroundView.alpha = scale
        binding.overlayView.alpha = scale
        for (i in 0 until binding.recyclerView.layoutManager!!.childCount) {
            binding.recyclerView.layoutManager?.getChildAt(i)?.scaleX = scale
            binding.recyclerView.layoutManager?.getChildAt(i)?.scaleY = scale
        }
    }

    // 独立的子条目缩放方法
    private fun scaleFirstItem(valueAnimator: ValueAnimator) {
        // Index 0 is the first attached child, which is the first item while the whole grid fits
        // on screen. The safe calls skip the write when no child is returned.
        val scale = valueAnimator.animatedValue as Float
        binding.recyclerView.layoutManager?.getChildAt(0)?.scaleX = scale
        binding.recyclerView.layoutManager?.getChildAt(0)?.scaleY = scale
    }

    private fun scaleSecondItem(valueAnimator: ValueAnimator) {
        // Same as scaleFirstItem, but for the child at index 1.
        val scale = valueAnimator.animatedValue as Float
        binding.recyclerView.layoutManager?.getChildAt(1)?.scaleX = scale
        binding.recyclerView.layoutManager?.getChildAt(1)?.scaleY = scale
    }

    private fun scaleThirdItem(valueAnimator: ValueAnimator) {
        // Same as scaleFirstItem, but for the child at index 2.
        val scale = valueAnimator.animatedValue as Float
        binding.recyclerView.layoutManager?.getChildAt(2)?.scaleX = scale
        binding.recyclerView.layoutManager?.getChildAt(2)?.scaleY = scale
    }

    inner class OptionsAdapter(context: Context) : BindingAdapter<Any, ItemBinding>(context) {

        init {
            // Three placeholder entries give the grid exactly three cells. onBind ignores the item
            // value, so only the count matters.
            setItems(listOf("", "", ""))
        }

        private fun onOptionClick(view: View) {
            replaceWithNextScreen(view)
        }

        private fun replaceWithNextScreen(view: View) {
            // Removes this dialog and adds NoviceAwardDialog in one transaction, then also
            // dismisses it. The state-loss variants let this run even after the activity has saved
            // its state.
            AdEventTracker.trackAdClick("")
            requireActivity().supportFragmentManager
                .beginTransaction()
                .remove(this@AnimatedItemsDialog)
                .add(NoviceAwardDialog(), "")
                .commitAllowingStateLoss()

            dismissAllowingStateLoss()
        }

        override fun onCreateBinding(parent: ViewGroup, viewType: Int): ItemBinding =
            ItemBinding.inflate(LayoutInflater.from(context), parent, false)

        /**
         * Every cell gets the same click handler, so all three options lead to the same next
         * screen.
         */
        override fun onBind(viewBinding: ItemBinding, item: Any) {
            with(viewBinding.root) {
                setOnClickListener { onOptionClick(it) }
            }
        }
    }
}
