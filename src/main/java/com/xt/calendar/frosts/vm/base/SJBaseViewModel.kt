package com.xt.calendar.frosts.vm.base

import OooO0o0.OooOOOO.OooOo
import OooO0o0.OooOOOO.o0O0O00

/**
 * Open so the SJ view models can extend it, each then inheriting both o0O0O00 and OooOo.
 */
open class SJBaseViewModel : o0O0O00() , OooOo
