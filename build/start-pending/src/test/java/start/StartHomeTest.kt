// Parked: the signed-in start reaches WorkHomeTabActivity, whose Hilt view-model factory fails
// against the lifecycle version on the classpath (HiltViewModelFactory$1 cannot call
// ViewModelProvider.KeyedFactory's constructor). Joins StartTest once the versions agree.
    @Test
    fun aSignedInUserReachesTheHomeTabs() {
        val user = GetUserInfo().apply { id = 7; key = "Bearer token-7"; nickName = "Ann" }
        App.instance.mmkv.encode("userinfo", user)
        App.instance.setUserInfo(user)
        val screens = AppStart.run()
        assertTrue(screens.map { it.javaClass.simpleName }.toString(), screens.last() is WorkHomeTabActivity)
    }
