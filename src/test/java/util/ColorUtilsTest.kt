/*
 * Tests cover the ColorUtils helpers: lightness and linear-light blending, theme attribute lookup
 * with fallback or error, stack trace trimming, collection-to-array copying, a step lookup, and
 * coroutine scope creation.
 */
package util

import android.graphics.Color
import android.view.ContextThemeWrapper
import android.view.View
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.Job
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ColorUtilsTest {
    @Test
    fun lightnessBlendsAndAlphaFactor() {
        assertTrue(ColorUtils.isLight(Color.WHITE))
        assertTrue(ColorUtils.isLight(Color.GREEN))
        assertFalse(ColorUtils.isLight(Color.RED))
        // Pure green counts as light while pure red and mid grey do not, so the check weighs the
        // channels unequally.
        assertFalse(ColorUtils.isLight(0xFF808080.toInt()))
        // Fully transparent black counts as dark.
        assertFalse(ColorUtils.isLight(Color.TRANSPARENT))
        // the midpoint is taken in linear light: 0.5 linear is sRGB 188
        assertEquals(0xFFBCBCBC.toInt(), ColorUtils.blendColors(0.5f, Color.BLACK, Color.WHITE))
        // alpha is blended as stored, not linearised
        assertEquals(0x80FF0000.toInt(), ColorUtils.blendColors(0.5f, 0x00FF0000, 0xFFFF0000.toInt()))
        // Converting to sRGB and back to linear must return the same value within 1e-5.
        assertEquals(0.5f, ColorUtils.srgbToLinear(ColorUtils.linearToSrgb(0.5f)), 1e-5f)
        // black at half its alpha over white
        assertEquals(0xFF7F7F7F.toInt(), ColorUtils.withAlphaFactor(Color.WHITE, Color.BLACK, 0.5f))
    }

    @Test
    fun themeColorsResolveOrFallBackOrFail() {
        val themed = ContextThemeWrapper(RuntimeEnvironment.getApplication(), android.R.style.Theme_Material_Light)
        val accent = themed.obtainStyledAttributes(intArrayOf(android.R.attr.colorAccent)).getColor(0, 0)
        // The resolved colour must equal the one read straight from the theme; 7 is only the
        // fallback.
        assertEquals(accent, ColorUtils.resolveThemeColor(themed, android.R.attr.colorAccent, 7))
        val unset = androidx.appcompat.R.attr.colorPrimary
        // The appcompat colorPrimary attribute is not set in the platform Material theme, so the
        // fallback 7 is returned.
        assertEquals(7, ColorUtils.resolveThemeColor(themed, unset, 7))
        // For a view, an unresolved attribute throws, and the message names the view's class.
        val e = assertThrows(IllegalArgumentException::class.java) { ColorUtils.resolveColorForView(View(themed), unset) }
        assertTrue(e.message!!.contains("android.view.View"))
    }

    @Test
    fun trimsRepeatedWindowsToTenRuns() {
        fun f(name: String) = StackTraceElement("C", name, "C.java", 1)
        val looping = Array(15) { f("loop") }
        // Fifteen identical frames are cut to ten.
        assertEquals(10, ColorUtils.getTrimmedStackTrace(looping).size)
        val abab = arrayOf(f("a"), f("b"), f("a"), f("b"), f("c"))
        // The a-b window repeats only twice before c, so the original array is returned unchanged.
        assertSame(abab, ColorUtils.getTrimmedStackTrace(abab))
    }

    @Test
    fun arraysStepsScopeAndFlag() {
        assertSame(ColorUtils.EMPTY_ARRAY, ColorUtils.toObjectArray(emptyList<Any>()))
        // a collection whose size undercounts: the array grows to every element read
        val liar = object : AbstractCollection<Int>() {
            override val size = 2
            override fun iterator() = listOf(1, 2, 3).iterator()
        }
        // The collection reports size 2 but yields 3 elements, and the result still has length 3.
        assertArrayEquals(arrayOf<Any?>(1, 2, 3), ColorUtils.toObjectArray(liar))
        val target = arrayOf<Any?>("x", "x", "x", "x")
        assertSame(target, ColorUtils.toTypedArray(listOf("a", "b"), target))
        // Copying two items into a four-slot target fills slots 0 and 1, sets slot 2 to null, and
        // leaves slot 3 as "x".
        assertArrayEquals(arrayOf<Any?>("a", "b", null, "x"), target)
        assertEquals(3, ColorUtils.nearestStep(2))
        assertEquals(1, ColorUtils.nearestStep(5))

        // An empty context gets a Job added; a context that already holds a Job keeps that same
        // instance.
        assertNotNull(ColorUtils.createScope(EmptyCoroutineContext).coroutineContext[Job])
        val job = Job()
        assertSame(job, ColorUtils.createScope(job).coroutineContext[Job])
    }
}
