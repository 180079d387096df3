package com.ly.tmc.home

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.ly.tmc.home.ui.message.MsgCenterActivity
import com.ly.tmc.home.ui.message.frgament.ApprovalSystemMsgFragment
import com.ly.tmc.home.viewmodel.MsgCenterViewModel
import com.ly.tmc.mine.ui.FeedbackActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stub.server.StubServer

/**
 * The message centre (to-dos, notices, approval list), opened by its route as the home screen
 * opens it, and the feedback screen, against the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
class MessageAndMineTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun server() {
            StubServer.start()
        }
    }

    private fun navFragment(activity: MsgCenterActivity): Fragment =
        activity.supportFragmentManager.findFragmentById(R.id.fg_nav_msg_center_activity)!!
            .childFragmentManager.primaryNavigationFragment!!

    @Test
    fun messageCentreListsToDosAndOpensTheApprovalMessages() {
        TestSession.login()
        val intent = TestSession.intentOf("/home/msg_activity").putExtra("tab_type", 0)
        val activity = Robolectric.buildActivity(MsgCenterActivity::class.java, intent).setup().get()
        val vm = ViewModelProvider(navFragment(activity)).get(MsgCenterViewModel::class.java)
        TestSession.waitUntil("to-dos") { vm.liveTodo.value != null && vm.approvalMsgDate.get() != null }
        // two approvals waiting and the train trip to come
        assertEquals(listOf("1", "1", "2"), vm.liveTodo.value!!.map { it.todoListCode })
        assertTrue(vm.isTodoTab.get())
        assertEquals(1, vm.approvalMsgNum.get())

        vm.onClick(navFragment(activity).requireView())
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val list = navFragment(activity) as ApprovalSystemMsgFragment
        val listVm = ViewModelProvider(list).get(MsgCenterViewModel::class.java)
        TestSession.waitUntil("approval messages") { !listVm.liveMsgList.value.isNullOrEmpty() }
        assertEquals("AP20001", listVm.liveMsgList.value!![0].relateNo)
    }

    @Test
    fun feedbackIsRefusedEmptyAndSentWithText() {
        TestSession.login()
        val feedback = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        // the user's details (mobile) are stored when the home screen loads them
        com.ly.tmc.home.viewmodel.HomeViewModel(org.robolectric.RuntimeEnvironment.getApplication()).refresh()
        TestSession.waitUntil("mobile") { !feedback.binding.vm!!.feedMobile.get().isNullOrEmpty() }
        feedback.binding.executePendingBindings()
        // an empty text: the submit button stays off
        assertFalse(feedback.binding.submitButton.isEnabled)

        val sent = StubServer.store().feedback.size
        feedback.binding.vm!!.feedMsg.set("行程单打印不清楚")
        feedback.binding.executePendingBindings()
        assertTrue(feedback.binding.submitButton.isEnabled)
        feedback.binding.submitButton.performClick()
        TestSession.waitUntil("feedback sent") { feedback.isFinishing }
        assertEquals(sent + 1, StubServer.store().feedback.size)
    }
}
