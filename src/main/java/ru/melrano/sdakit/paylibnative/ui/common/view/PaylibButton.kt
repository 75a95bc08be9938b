/*
 * A fixed-height button with rounded corners and touch feedback, built from an inflated
 * text-and-icon layout and styled by a ButtonStyle. The mapper turns a style into colors, text
 * size, icon and optional text. The style setter applies these at once, while applyStyle animates
 * to them. The private setters update the views and also remember the last colors, which the color
 * animations start from, so color changes should go through them.
 */
package ru.melrano.sdakit.paylibnative.ui.common.view

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import ru.melrano.sdakit.paylibnative.ui.R
import ru.melrano.sdakit.paylibnative.ui.databinding.ButtonLayoutBinding

internal class PaylibButton @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(
    context,
    attributeSet,
    defStyleAttr
) {
    /**
     * Applies all mapped values at once, without animation; the text is replaced only when the
     * style supplies some.
     */
    internal var style: ButtonStyle = ButtonStyle.PRIMARY
        set(value) {
            val styleValues = styleMapper.map(value)
            setCustomBackgroundColor(styleValues.backgroundColor())
            setTextColor(styleValues.textColor())
            setTextSize(styleValues.textSize())
            setIcon(styleValues.icon())
            styleValues.text()?.let { text = it }
            field = value
        }

    internal var text: CharSequence? = null
        set(value) {
            binding.text.text = value
            field = value
        }

    /**
     * These must stay declared before the init block, because Kotlin runs initializers in
     * declaration order and the style setter called from init uses the mapper and the binding.
     */
    private val styleMapper = StyleMapper(context)

    private val binding: ButtonLayoutBinding =
        ButtonLayoutBinding.inflate(
            LayoutInflater.from(context),
            this
        )
    /**
     * These are the last colors committed by the private setters and the start points of the color
     * animations; they stay -1 until the init block applies a style.
     */
    private var customBackgroundColor = -1
    private var textColor = -1
    private var textSize = 16

    private var icon: Drawable? = null

    /**
     * Disabling also dims the button, so false gives alpha 0.4.
     */
    internal var enabled = true
        set(value) {
            isEnabled = value
            alpha = if (value) 1F else 0.4F
            field = value
        }

    init {
        val array: TypedArray = context.theme.obtainStyledAttributes(
            attributeSet,
            R.styleable.PaylibButton,
            0,
            0
        )

        try {
            // The style is matched by ordinal, so the attribute values must follow the ButtonStyle
            // order; a missing attribute reads as 0.
            style = findStyle(
                array.getInt(
                    R.styleable.PaylibButton_paylib_button_style,
                    0
                )
            )
            // This runs after the style setter, so the XML text, or an empty string, overrides any
            // text the style supplied.
            text = array.getString(R.styleable.PaylibButton_android_text) ?: ""
            enabled =
                array.getBoolean(R.styleable.PaylibButton_android_enabled, true)
        } finally {
            array.recycle()
        }

        gravity = Gravity.CENTER
        val buttonRadius =
            context.resources.getDimensionPixelSize(R.dimen.paylib_native_payment_button_corner_radius)

        val typedValue = TypedValue()
        context.theme
            .resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true)

        // The theme's selectableItemBackground serves as the foreground touch feedback over any
        // background color.
        foreground = ContextCompat.getDrawable(context, typedValue.resourceId)
        // Clipping keeps both the background and the foreground feedback inside the rounded
        // corners.
        outlineProvider = CornerOutlineProvider(buttonRadius)
        clipToOutline = true
    }

    private fun setCustomBackgroundColor(value: Int) {
        setBackgroundColor(value)
        customBackgroundColor = value
    }

    private fun setIcon(value: Drawable?) {
        binding.icon.setImageDrawable(value)
        icon = value
    }

    private fun setTextColor(value: Int) {
        binding.text.setTextColor(value)
        textColor = value
    }

    private fun setTextSize(value: Int) {
        binding.text.setTextSize(TypedValue.COMPLEX_UNIT_SP, value.toFloat())
        textSize = value
    }

    /**
     * Height is always forced to the fixed dimension, whatever the parent asks; width is passed
     * through.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val desiredHeightSpec = MeasureSpec.makeMeasureSpec(
            resources.getDimensionPixelSize(R.dimen.paylib_native_button_fixed_height),
            MeasureSpec.EXACTLY
        )

        super.onMeasure(widthMeasureSpec, desiredHeightSpec)
    }

    /**
     * Blends the ARGB channels from the last committed text color to the target over 500 ms. Each
     * frame touches only the view, and the color is committed at the end, so the next animation
     * starts from the committed value.
     */
    fun animateTextColor(color: Int) {
        ValueAnimator().apply {
            setIntValues(textColor, color)
            setEvaluator(ArgbEvaluator())
            duration = 500L
            addUpdateListener { animator -> binding.text.setTextColor(animator.animatedValue as Int) }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    setTextColor(color)
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
        }.start()
    }

    fun setTextAnimated(newText: String) {
        // The pending text is kept as a tag on the text view so a repeated request does not restart the animation.
        if (text != newText && getTag(binding.text.id) != newText) {
            // The fade-out end listener clears this tag after applying the text; from then on the
            // check against text catches repeats.
            setTag(binding.text.id, newText)
            animateTextChange(newText)
        }
    }

    /**
     * Fades out for 250 ms, swaps the text while it is invisible, then fades in for 250 ms; the
     * swap goes through the text property so the stored text matches the screen.
     */
    private fun animateTextChange(text: CharSequence) {
        AnimatorSet().apply {
            val fadeOut =
                ObjectAnimator.ofFloat(binding.text, View.ALPHA, 1f, 0f)
                    .apply {
                        addListener(object : Animator.AnimatorListener {
                            override fun onAnimationStart(animation: Animator) {}
                            override fun onAnimationEnd(animation: Animator) {
                                this@PaylibButton.text = text
                                setTag(binding.text.id, null)
                            }

                            override fun onAnimationCancel(animation: Animator) {}
                            override fun onAnimationRepeat(animation: Animator) {}
                        })
                        duration = 250
                    }
            val fadeIn =
                ObjectAnimator.ofFloat(binding.text, View.ALPHA, 0f, 1f)
                    .apply {
                        duration = 250
                    }
            playSequentially(fadeOut, fadeIn)
        }.start()
    }

    /**
     * Same pattern for the background, starting from the last committed background color.
     */
    fun animateBackgroundColor(color: Int) =
        ValueAnimator().apply {
            setIntValues(
                customBackgroundColor,
                color
            )
            setEvaluator(ArgbEvaluator())
            duration = 500L
            addUpdateListener { animator -> setBackgroundColor(animator.animatedValue as Int) }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    setCustomBackgroundColor(color)
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
        }.start()

    /**
     * Runs in two 250 ms halves, with the drawable replaced at the invisible midpoint.
     */
    fun animateIcon(drawable: Drawable?) =
        AnimatorSet().apply {
            val fadeOut =
                ObjectAnimator.ofFloat(binding.icon, View.ALPHA, 1f, 0f)
                    .apply {
                        addListener(object : Animator.AnimatorListener {
                            override fun onAnimationStart(animation: Animator) {}
                            override fun onAnimationEnd(animation: Animator) {
                                setIcon(drawable)
                            }

                            override fun onAnimationCancel(animation: Animator) {}
                            override fun onAnimationRepeat(animation: Animator) {}
                        })
                        duration = 250
                    }
            val fadeIn =
                ObjectAnimator.ofFloat(binding.icon, View.ALPHA, 0f, 1f)
                    .apply {
                        duration = 250
                    }
            playSequentially(fadeOut, fadeIn)
        }.start()

    /**
     * Text size changes at once, while icon, text, text color and background animate in parallel
     * and all finish after 500 ms. The style property is not reassigned, so it still reports the
     * earlier value.
     */
    fun applyStyle(newStyle: ButtonStyle) {
        val styleValues = styleMapper.map(newStyle)
        setTextSize(styleValues.textSize())
        animateIcon(styleValues.icon())
        styleValues.text()?.let { text ->
            animateTextChange(text)
        }

        animateTextColor(styleValues.textColor())
        animateBackgroundColor(styleValues.backgroundColor())
    }

    companion object {
        /**
         * Falls back to PRIMARY for any value with no matching ordinal, such as -1.
         */
        private fun findStyle(value: Int): ButtonStyle {
            return ButtonStyle.values()
                .find { style -> style.ordinal == value }
                ?: ButtonStyle.PRIMARY
        }
    }
}
