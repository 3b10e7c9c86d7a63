package com.ellenia.cyvilor.module.common
