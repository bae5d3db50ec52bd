/*
 * Checks AreUrlSpan two ways: the url it exposes for a stored value and a kind number, and what
 * its onClick posts on the default EventBus. A Receiver collects every posted ModuleLink as
 * kind:moduleId. Without a kind, or with kind 1 and a value that already has a scheme, the
 * http-style address is kept or completed; the other kinds get their own schemes, and kind 5 drops
 * the value.
 */
package com.pelnono.base

import android.view.View
import org.robolectric.RuntimeEnvironment
import app.link.ModuleLink
import com.chinalwb.are.spans.AreUrlSpan
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A link in rich text knows its kind from the stored value; module and label links are posted to their screens. */
@RunWith(RobolectricTestRunner::class)
class RichTextLinksTest {
    class Receiver {
        val links = mutableListOf<String>()

        @Subscribe
        fun onLink(link: ModuleLink) {
            links += "${link.linkType}:${link.moduleId}"
        }
    }

    private val receiver = Receiver()
    private val view = View(RuntimeEnvironment.getApplication())

    /**
     * Registering before each test and unregistering after keeps the default EventBus from holding
     * a receiver from an earlier test.
     */
    @Before
    fun register() = EventBus.getDefault().register(receiver)

    @After
    fun unregister() = EventBus.getDefault().unregister(receiver)

    @Test
    fun theStoredValueGetsTheSchemeOfItsKind() {
        assertEquals("http://example.com/a", AreUrlSpan("example.com/a").url)
        assertEquals("https://example.com", AreUrlSpan("https://example.com", 1).url)
        assertEquals("moments://88", AreUrlSpan("88", 1).url)
        assertEquals("momentstomodule://42", AreUrlSpan("42", 2).url)
        assertEquals("momentstolabels://", AreUrlSpan("anything", 5).url)
    }

    @Test
    fun moduleAndLabelLinksArePostedButNotFromThePublishEditor() {
        AreUrlSpan("42", 2).onClick(view)
        AreUrlSpan("x", 5).onClick(view)
        // With the view tagged publish, the kind 2 click is expected to post nothing, so 7 never
        // reaches the list.
        view.tag = "publish"
        AreUrlSpan("7", 2).onClick(view)
        // The label link posts module id 0, whatever value it stored.
        assertEquals(listOf("2:42", "5:0"), receiver.links)
    }
}
