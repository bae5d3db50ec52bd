package app.moments2

import com.pelnono.base.App
import com.pelnono.base.AppSandbox
import com.pelnono.base.extensions.getBody
import com.pelnono.base.hilt.ConstantModule
import com.pelnono.base.model.GetUserInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import server.useStandIn

/** The moments client: a comment on a moment is kept by the server and comes back as the saved comment. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class MomentsApiTest {
    @After
    fun clearApp() = AppSandbox.clearInstance()

    @Test
    fun aCommentIsSavedOnTheMoment() {
        App.instance.useStandIn().getUserInfo = GetUserInfo().apply { id = 7; key = "Bearer t" }
        App.instance.gson = ConstantModule().provideGson()
        val saved = MomentsApi.saveDiscuss(mapOf("dynamicNo" to "D1", "content" to "Nice").getBody(), emptyMap()).blockingFirst()
        assertEquals("Nice", saved.data.content)
    }
}
