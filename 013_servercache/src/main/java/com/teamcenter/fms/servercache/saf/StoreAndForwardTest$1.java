package com.teamcenter.fms.servercache.saf;
