package com.bradano.common.extension

// Temporary, for ui/mine/bean/AttentionListBean until branch `found` (which writes
// common.extension) is merged; delete this file then.
fun formatNullString(value: Any?): String = value?.toString() ?: ""
