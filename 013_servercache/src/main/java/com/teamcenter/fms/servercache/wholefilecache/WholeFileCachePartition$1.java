package com.teamcenter.fms.servercache.wholefilecache;

/*SYNTHETIC*/ class WholeFileCachePartition$1 {
}
