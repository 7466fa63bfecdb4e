package com.utils.antivirustoolkit

import app.binding.AppComponentApplication

class App : AppComponentApplication()
