package api

import com.pelnono.base.App
import com.pelnono.idkey.repository.IdKeyService

/** Service proxies on the app's own server (App's retrofit, whose address is a setting). */
object ApiProvider {
    val idKeyApi: IdKeyService by lazy {
        App.instance.httpManager.retrofit().create(IdKeyService::class.java)
    }
}
