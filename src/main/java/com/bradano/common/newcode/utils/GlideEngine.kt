package com.bradano.common.newcode.utils

/** The older screens' picture selector engine is the program's Glide engine. */
typealias GlideEngine = com.bradano.thirtymin.utils.pictureselector.PictureSelectorGlideEngine
