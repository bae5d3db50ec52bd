package com.pelnono.imbase.ui.activity
