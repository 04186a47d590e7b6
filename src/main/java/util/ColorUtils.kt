/*
 * Collects color math and small helpers in one singleton. isLight and blendColors convert 8-bit
 * sRGB channels to linear light before measuring luminance or interpolating, and blendColors
 * encodes the result back with linearToSrgb. As a StackTraceTrimmingStrategy, getTrimmedStackTrace
 * collapses long runs of repeated frames. toObjectArray and toTypedArray copy a collection into an
 * array even when its iterator yields more or fewer elements than size reports. The only mutable
 * shared state is TEMP_ARRAY, a per-thread buffer reused by isLight.
 */
package util

import android.content.Context
import android.graphics.Color
import android.view.View
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import com.google.android.material.resources.MaterialAttributes
import com.google.firebase.crashlytics.internal.stacktrace.StackTraceTrimmingStrategy
import support.StackTraceTransformer

object ColorUtils : StackTraceTransformer, StackTraceTrimmingStrategy {

    /**
     * One three-slot buffer per thread, created on first use in isLight and reused afterwards, so
     * calls on different threads never write into the same array.
     */
    private val TEMP_ARRAY = ThreadLocal<DoubleArray>()

    val sha256Hashes = arrayOf(
        "e2f856b9f9a4fd4cb2795aeaf83268e4bff189aaec05d691ffde76e075b82648",
        "173cf86fe9894a0f70dadd09d4fd88c380836099d4939f8c3754361bdc16a32b",
        "b368b110e3b565fe97c91f786e11bc48754cc8e4e6f21d8a94a68ac6ad67aaaf",
        "db48223fd9e143f7e133c57f5d08a4e38549ce3ebd921fe3b4003c26e5e35bed",
        "4bdecdf772491e35c4e8b48f88aee22bae1311984f2e1da4dfad0b78ee7f5163",
        "3081a0adab3018d57165e6dd24074bdbac640f6dbe21a9e24d3474a87ebf38b8",
        "db53fcdc9ab71e9bdd4eab257fe1aba7989ad2b24fbe3a85dfef72ea1dd6bae2",
        "d80f18e8081b624cc64985f87f70118f1702985d2e10dbc985ee7be334fd3c7d",
        "5fed96c85bd58c58aadbd465c172a4c9a794d8eb2f86cbc7bcee6caf4c7a2c5f",
        "07ff9b7aeeff969173c45b285fe0fecdbaae244576ff7a2796a36f1c0c11adb4",
        "92974c6802419e4d18b5ec536cbfa167b8e8eff09ec4c8510a5b95750b1e0c82",
        "403f14ad2f0e5eb3c4f3a0bcd5c1592cc4492662ad53191c92905255d4990656",
        "4230baa077b401374d0fc012375047e79ea0790d58d095ef18d97d95470c738d",
        "f8d927750a0952ffb5bd87dfb83d781ae65f7bed043a7886d1d3cdcfc94bb77a",
        "e9702f1e92e97fce49cdf81a5fa730a4e913554d09b3fe41e1d8a7fba00a8459",
        "24fbae40bcd50b759b26e3ba0f46aa25e932fa7da05f226d75ec507bcf53bce5"
    )

    /**
     * Converts the color to XYZ and reports whether its relative luminance
     * (the Y value) is above 0.5.
     */
    fun isLight(@ColorInt color: Int): Boolean {
        // Fully transparent black counts as dark before any math. For every other color the alpha
        // byte is ignored, so half-transparent white still counts as light.
        if (color == android.graphics.Color.TRANSPARENT) {
            return false
        }
        val cache = TEMP_ARRAY
        var xyz = cache.get()
        if (xyz == null) {
            xyz = DoubleArray(3)
            cache.set(xyz)
        }
        val red = Color.red(color)
        val green = Color.green(color)
        val blue = Color.blue(color)
        if (xyz.size != 3) {
            throw IllegalArgumentException("outXyz must have a length of 3.")
        }
        // Linearize each sRGB channel
        var sr = red / 255.0
        // Example: mid-gray 128 gives 0.502, then ((0.502 + 0.055) / 1.055)^2.4 ≈ 0.216 per
        // channel, so Y / 100 ≈ 0.216 and isLight is false; white gives 1.0 per channel, Y = 100,
        // so it is light.
        sr = if (sr < 0.04045) sr / 12.92 else Math.pow((sr + 0.055) / 1.055, 2.4)
        var sg = green / 255.0
        sg = if (sg < 0.04045) sg / 12.92 else Math.pow((sg + 0.055) / 1.055, 2.4)
        var sb = blue / 255.0
        sb = if (sb < 0.04045) sb / 12.92 else Math.pow((sb + 0.055) / 1.055, 2.4)
        xyz[0] = (0.1805 * sb + (0.3576 * sg + 0.4124 * sr)) * 100.0
        xyz[1] = (0.0722 * sb + (0.7152 * sg + 0.2126 * sr)) * 100.0
        xyz[2] = (sb * 0.9505 + (sg * 0.1192 + sr * 0.0193)) * 100.0
        // The Y value is relative luminance
        val relativeLuminance = xyz[1] / 100.0

        return relativeLuminance > 0.5
    }

    /**
     * Walks the trace once. When the current frame was last seen at index p, the frames from p up
     * to here form a candidate block. If that block repeats starting here, it is copied while
     * windowSize is below 10 and skipped after that, so a block survives at most ten times in a
     * row. Example: [A,B,A,B,A,B,C] keeps all seven frames, so the input array itself is returned.
     */
    override fun getTrimmedStackTrace(trace: Array<StackTraceElement>): Array<StackTraceElement> {
        // Maps each frame to the index at which it was last seen
        val seenFrames = mutableMapOf<StackTraceElement, Int>()
        val result = arrayOfNulls<StackTraceElement>(trace.size)
        var resultIndex = 0
        // Step through every frame in our trace, capturing which
        // frames are repeated
        var windowSize = 1
        var windowStart = 0
        val maxWindow = 10
        while (windowStart < trace.size) {
            val currentFrame = trace[windowStart]
            // Stores only the start index of each step, not the indices of frames inside a copied
            // block.
            val previousFrame = seenFrames.get(currentFrame)
            val lastFrameStart: Int

            // Calculate whether we currently have a duplicate window or
            // not
            if (previousFrame != null) {
                val prevFrameStart = previousFrame.toInt()

                val repeatingFrames = windowStart - prevFrameStart

                // Check that the frames since the previous occurrence
                // repeat from here on
                var validRepeat = true

                // A block may end exactly at the last frame; it is rejected only when it would
                // need frames past the end.
                if (windowStart + repeatingFrames > trace.size) {
                    // Terminate the repeating stack if it would run off the
                    // end of the stacktrace
                    validRepeat = false
                } else {
                    for (i in 0 until repeatingFrames) {
                        if (trace[prevFrameStart + i] != trace[windowStart + i]) {
                            // A single differing frame ends the repeat
                            validRepeat = false
                            break
                        }
                    }
                }

                if (validRepeat) {
                    val consecutiveRepeats = (windowStart - previousFrame)

                    // Copy the repeated frame set into the result array
                    // while under the repetition limit
                    if (windowSize < maxWindow) {
                        System.arraycopy(
                            trace,
                            windowStart,
                            result,
                            resultIndex,
                            consecutiveRepeats
                        )
                        resultIndex += consecutiveRepeats
                        windowSize++
                    }

                    // Jumps past the whole block, whether it was copied or dropped, so its inner
                    // frames are not examined one by one.
                    lastFrameStart = windowStart + consecutiveRepeats - 1

                } else {
                    // Append this frame - it does not start a repeat
                    result[resultIndex] = trace[windowStart]
                    resultIndex++
                    windowSize = 1
                    lastFrameStart = windowStart
                }
            } else {
                // This is the first time we've seen this stack - append it to the array and use it
                // as our base point for trimming down extraneous stackframes
                result[resultIndex] = trace[windowStart]
                resultIndex++
                windowSize = 1
                lastFrameStart = windowStart
            }


            // Record the latest index of this frame
            seenFrames.put(currentFrame, windowStart)

            windowStart = lastFrameStart + 1
        }
        val resultTrimmed = arrayOfNulls<StackTraceElement>(resultIndex)
        System.arraycopy(result, 0, resultTrimmed, 0, resultIndex)
        // When no frame was dropped, the caller gets back the same array it passed in; otherwise
        // it gets a copy sized to the kept frames.
        @Suppress("UNCHECKED_CAST")
        return if (resultIndex < trace.size) resultTrimmed as Array<StackTraceElement> else trace
    }

    override fun provide(): Any? {
        val holder: support.ConfigSection = support.Globals.section
        return services.ServiceLocator.instance.provide().primarySetting()
    }

    /**
     * Wraps the given context in a scope, adding a job when the context
     * has none.
     */
    fun createScope(
        context: kotlin.coroutines.CoroutineContext
    ): kotlinx.coroutines.CoroutineScope = kotlinx.coroutines.CoroutineScope(
        if (context.get(kotlinx.coroutines.Job) == null) {
            context.plus(kotlinx.coroutines.Job())
        } else context
    )


    /**
     * Shared zero-length result of toObjectArray for empty input; with no slots, nothing can be
     * written through it.
     */
    val EMPTY_ARRAY: Array<Any?> = arrayOf()

    fun srgbToLinear(srgb: Float): Float {
        // Applies the same piecewise sRGB curve as isLight, in float; 0.5 maps to about 0.214.
        return if (srgb <= 0.04045f) srgb / 12.92f else Math.pow(((srgb + 0.055f) / 1.055f).toDouble(), 2.4000000953674316).toFloat()
    }

    fun linearToSrgb(linear: Float): Float {
        // Inverse of srgbToLinear: exponent 1/2.4 with the 1.055 and 0.055 offsets, and a straight
        // 12.92 segment at or below 0.0031308.
        return if (linear <= 0.0031308f) linear * 12.92f else (Math.pow(linear.toDouble(), 0.4166666567325592) * 1.0549999475479126 - 0.054999999701976776).toFloat()
    }

    fun blendColors(amount: Float, colorStart: Int, colorEnd: Int): Int {
        if (colorStart == colorEnd) {
            return colorStart
        }
        val alphaStart = ((colorStart ushr 24) and 0xff) / 255.0f
        val redStart = srgbToLinear(((colorStart ushr 16) and 0xff) / 255.0f)
        val greenStart = srgbToLinear(((colorStart ushr 8) and 0xff) / 255.0f)
        val blueStart = srgbToLinear(((colorStart ushr 0) and 0xff) / 255.0f)
        val alphaEnd = ((colorEnd ushr 24) and 0xff) / 255.0f
        val redEnd = srgbToLinear(((colorEnd ushr 16) and 0xff) / 255.0f)
        val greenEnd = srgbToLinear(((colorEnd ushr 8) and 0xff) / 255.0f)
        val blueEnd = srgbToLinear(((colorEnd ushr 0) and 0xff) / 255.0f)

        // Alpha is interpolated directly, but the color channels are interpolated in linear light.
        // Example: opaque black to opaque white at 0.5 gives 0.5 linear, which encodes to about
        // 0.735, i.e. 188, so the result is 0xFFBCBCBC, lighter than an sRGB midpoint of 128.
        val alpha = (alphaEnd - alphaStart) * amount + alphaStart
        val red = (redEnd - redStart) * amount + redStart
        val green = (greenEnd - greenStart) * amount + greenStart
        val blue = (blueEnd - blueStart) * amount + blueStart

        // Each component is scaled to a byte, rounded and packed back in ARGB order.
        return (Math.round(alpha * 255.0f) shl 24) or
                (Math.round(linearToSrgb(red) * 255.0f) shl 16) or
                (Math.round(linearToSrgb(green) * 255.0f) shl 8) or
                (Math.round(linearToSrgb(blue) * 255.0f) shl 0)
    }

    @ColorInt
    fun resolveThemeColor(context: Context, @AttrRes attr: Int, fallback: Int): Int {
        // resolve returns null when the theme lacks attr, and then fallback is used; otherwise the
        // resolved value's raw data word is returned.
        val typedValue = MaterialAttributes.resolve(context, attr)
        return typedValue?.data ?: fallback
    }

    fun resolveColorForView(view: View, @AttrRes attr: Int): Int {
        // There is no fallback here: a missing attribute throws, and the message carries the
        // view's canonical class name.
        return MaterialAttributes.resolveOrThrow(view.context, attr, view.javaClass.canonicalName)
    }

    fun withAlphaFactor(
        @ColorInt background: Int,
        @ColorInt overlay: Int,
        factor: Float
    ): Int {
        // Calculate overlay opacity
        val alpha = android.graphics.Color.alpha(overlay) * factor
        // Set overlay opacity
        val colorWithAlpha = androidx.core.graphics.ColorUtils.setAlphaComponent(overlay, Math.round(alpha))

        // Combine colors
        return androidx.core.graphics.ColorUtils.compositeColors(colorWithAlpha, background)
    }


    fun toObjectArray(
        collection: Collection<*>
    ): Array<Any?> {
        val size = collection.size
        if (size == 0) return EMPTY_ARRAY
        val iterator = collection.iterator()
        // Handles a collection whose size is nonzero but whose iterator yields nothing.
        if (!iterator.hasNext()) {
            return EMPTY_ARRAY
        }
        var result = arrayOfNulls<Any?>(size)
        var i = 0
        while (true) {
            val next = i + 1
            result[i] = iterator.next()
            if (next >= result.size) {
                if (!iterator.hasNext()) return result
                // Grows by about half. Example: a collection reporting size 4 whose iterator
                // yields a fifth element grows to (4*3+1) ushr 1 = 6 slots, then is trimmed to 5
                // at the end.
                var cap = (next * 3 + 1).ushr(1)
                // cap fails to exceed next only when next*3+1 overflows Int.
                if (cap <= next) {
                    // overflow
                    if (next >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                    cap = Int.MAX_VALUE - 2
                }
                result = result.copyOf(cap)
            } else if (!iterator.hasNext()) {
                // The iterator ran short of the reported size; for example, size 4 with two
                // elements returns a two-slot copy.
                return result.copyOf(next)
            }
            i = next
        }
    }

    fun toTypedArray(
        collection: Collection<*>,
        array: Array<Any?>
    ): Array<Any?> {
        val size = collection.size
        // For an empty collection, the caller's array comes back with slot 0 nulled, marking where
        // the elements end.
        if (size == 0) { // shortcut
            if (array.isNotEmpty()) {
                array[0] = null
            }
            return array
        }
        val iterator = collection.iterator()
        if (!iterator.hasNext()) {
            if (array.isNotEmpty()) {
                array[0] = null
            }
            return array
        }
        @Suppress("UNCHECKED_CAST")
        var result = if (size <= array.size) {
            array
        } else {
            java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<Any?>
        }
        var i = 0
        while (true) {
            val next = i + 1
            result[i] = iterator.next()
            if (next >= result.size) {
                if (!iterator.hasNext()) return result
                var cap = (next * 3 + 1).ushr(1)
                if (cap <= next) {
                    // overflow
                    if (next >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                    cap = Int.MAX_VALUE - 2
                }
                result = result.copyOf(cap)
            } else if (!iterator.hasNext()) {
                // Example: a five-slot array and three elements leave the elements at 0..2 and
                // null at 3. Slot 4 keeps whatever it held, and an exact fit gets no null marker.
                if (result === array) {
                    // Mark the end of the copied elements in the caller's array
                    array[next] = null
                    return array
                }
                return result.copyOf(next)
            }
            i = next
        }
    }

    /**
     * Returns the step where step - 1 == current, so 0, 1 and 2 map to 1, 2 and 3. Any other
     * value, negative or above 2, falls through to 1.
     */
    fun nearestStep(current: Int): Int {
        val steps = intArrayOf(1, 2, 3)
        for (step in steps) {
            val i: Int = step - 1
            if (step == 0) throw NullPointerException()
            if (i == current) {
                return step
            }
        }
        return 1
    }
}
