package com.teamcenter.fms.servercache;

// Empty placeholder class
class FMSWebHandlerRoot$1
{
}
