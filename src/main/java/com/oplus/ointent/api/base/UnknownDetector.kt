package com.oplus.ointent.api.base

import android.content.Context

/** Stands in the chain for a type that no detector serves: it finds nothing and passes on. */
class UnknownDetector(context: Context) : BaseDetectChain(context, "unknown")
