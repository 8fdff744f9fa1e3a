/*
 * STAND-IN for the native library "tctp_jni" (the named-pipe layer under com.teamcenter.io.TcPipe
 * and com.teamcenter.io.ServerTcPipe), which can't be had here. It is a small working
 * replacement: each pipe is a local Unix-domain stream socket whose file name is the pipe's full
 * name (prefix from getNamePrefix(), default "/tmp/", or the environment variable TCTP_PIPE_DIR,
 * followed by the pipe name). A server binds and listens on that file and accepts connections;
 * a client connects to it; both ends then read and write bytes.
 */
#include <jni.h>
#include <errno.h>
#include <poll.h>
#include <signal.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <sys/socket.h>
#include <sys/time.h>
#include <sys/un.h>
#include <time.h>
#include <unistd.h>

static jfieldID pipeHandle, pipeReadFd, pipeWriteFd, pipeName, pipeCanRead, pipeCanWrite;
static jfieldID serverHandle;
static int logLevel = 0;
static char logPrefix[256] = "tctp_jni";

#define LOG_DEBUG 4
#define POLL_SLICE_MS 250

static void logDebug(const char *what, const char *name, int value)
{
    if (logLevel >= LOG_DEBUG)
        fprintf(stderr, "%s: %s %s (%d)\n", logPrefix, what, name ? name : "", value);
}

static void throwNamed(JNIEnv *env, const char *cls, const char *msg, int err)
{
    char text[512];
    jclass c = (*env)->FindClass(env, cls);
    if (c == NULL)
        return;
    if (err)
        snprintf(text, sizeof text, "%s: %s", msg, strerror(err));
    else
        snprintf(text, sizeof text, "%s", msg);
    (*env)->ThrowNew(env, c, text);
}

static long nowMillis(void)
{
    struct timespec ts;
    clock_gettime(CLOCK_MONOTONIC, &ts);
    return ts.tv_sec * 1000L + ts.tv_nsec / 1000000L;
}

static int fillAddress(JNIEnv *env, jstring jname, struct sockaddr_un *addr, char *path, size_t pathLen)
{
    const char *name = (*env)->GetStringUTFChars(env, jname, NULL);
    if (name == NULL)
        return -1;
    memset(addr, 0, sizeof *addr);
    addr->sun_family = AF_UNIX;
    if (strlen(name) >= sizeof addr->sun_path) {
        (*env)->ReleaseStringUTFChars(env, jname, name);
        throwNamed(env, "com/teamcenter/io/TcPipeException", "Pipe name too long", 0);
        return -1;
    }
    strncpy(addr->sun_path, name, sizeof addr->sun_path - 1);
    strncpy(path, name, pathLen - 1);
    path[pathLen - 1] = 0;
    (*env)->ReleaseStringUTFChars(env, jname, name);
    return 0;
}

/* Waits until fd is readable. Returns 1 when ready, 0 on timeout, -1 when stop() says so. */
static int waitReadable(JNIEnv *env, jobject obj, jfieldID handleField, int fd, int timeoutMs)
{
    long deadline = timeoutMs > 0 ? nowMillis() + timeoutMs : 0;
    for (;;) {
        struct pollfd p;
        int slice = POLL_SLICE_MS, r;
        if (timeoutMs > 0) {
            long left = deadline - nowMillis();
            if (left <= 0)
                return 0;
            if (left < slice)
                slice = (int) left;
        }
        p.fd = fd;
        p.events = POLLIN;
        p.revents = 0;
        r = poll(&p, 1, slice);
        if (r > 0)
            return 1;
        if (r < 0 && errno != EINTR)
            return 1;     /* let the read or accept report the error */
        if ((*env)->GetLongField(env, obj, handleField) != fd)
            return -1;    /* closed meanwhile */
    }
}

/* ---------------------------------------------------------------- TcPipe */

JNIEXPORT void JNICALL Java_com_teamcenter_io_TcPipe_init(JNIEnv *env, jclass cls)
{
    signal(SIGPIPE, SIG_IGN);
    pipeHandle = (*env)->GetFieldID(env, cls, "handle", "J");
    pipeReadFd = (*env)->GetFieldID(env, cls, "readfd", "I");
    pipeWriteFd = (*env)->GetFieldID(env, cls, "writefd", "I");
    pipeName = (*env)->GetFieldID(env, cls, "name", "Ljava/lang/String;");
    pipeCanRead = (*env)->GetFieldID(env, cls, "canRead", "Z");
    pipeCanWrite = (*env)->GetFieldID(env, cls, "canWrite", "Z");
}

JNIEXPORT jstring JNICALL Java_com_teamcenter_io_TcPipe_getNamePrefix(JNIEnv *env, jclass cls)
{
    char prefix[256];
    const char *dir = getenv("TCTP_PIPE_DIR");
    if (dir == NULL || *dir == 0)
        dir = "/tmp";
    snprintf(prefix, sizeof prefix, "%s%s", dir, dir[strlen(dir) - 1] == '/' ? "" : "/");
    return (*env)->NewStringUTF(env, prefix);
}

JNIEXPORT void JNICALL Java_com_teamcenter_io_TcPipe_setLoggingLevel(JNIEnv *env, jclass cls, jstring msg, jint level)
{
    logLevel = level;
    if (msg != NULL) {
        const char *m = (*env)->GetStringUTFChars(env, msg, NULL);
        if (m != NULL) {
            strncpy(logPrefix, m, sizeof logPrefix - 1);
            (*env)->ReleaseStringUTFChars(env, msg, m);
        }
    }
}

JNIEXPORT void JNICALL Java_com_teamcenter_io_TcPipe_connectPipe(JNIEnv *env, jobject self, jstring fullName,
        jstring unprefixedName, jboolean canRead, jboolean canWrite, jint connectTimeout)
{
    struct sockaddr_un addr;
    char path[sizeof addr.sun_path];
    long deadline;
    if (fillAddress(env, fullName, &addr, path, sizeof path) < 0)
        return;
    deadline = nowMillis() + (connectTimeout > 0 ? connectTimeout : 0);
    for (;;) {
        int fd = socket(AF_UNIX, SOCK_STREAM, 0), err;
        if (fd < 0) {
            throwNamed(env, "com/teamcenter/io/ConnectException", "Cannot create pipe", errno);
            return;
        }
        if (connect(fd, (struct sockaddr *) &addr, sizeof addr) == 0) {
            (*env)->SetLongField(env, self, pipeHandle, (jlong) fd);
            (*env)->SetIntField(env, self, pipeReadFd, fd);
            (*env)->SetIntField(env, self, pipeWriteFd, fd);
            logDebug("connected", path, fd);
            return;
        }
        err = errno;
        close(fd);
        /* The server may not listen yet: try again until the connect timeout. */
        if ((err == ENOENT || err == ECONNREFUSED || err == EAGAIN) && nowMillis() < deadline) {
            usleep(100 * 1000);
            continue;
        }
        if (err == ENOENT || err == ECONNREFUSED)
            throwNamed(env, connectTimeout > 0 ? "com/teamcenter/io/TimeoutException" : "com/teamcenter/io/ConnectException",
                       path, err);
        else
            throwNamed(env, "com/teamcenter/io/ConnectException", path, err);
        return;
    }
}

JNIEXPORT jint JNICALL Java_com_teamcenter_io_TcPipe_readPipe(JNIEnv *env, jobject self, jbyteArray buffer,
        jint offset, jint length, jint readTimeout)
{
    int fd = (int) (*env)->GetLongField(env, self, pipeHandle);
    jbyte *buf;
    ssize_t n;
    int ready;
    if (fd < 0) {
        throwNamed(env, "com/teamcenter/io/BrokenPipeException", "Pipe is closed", 0);
        return -1;
    }
    if (length <= 0)
        return 0;
    ready = waitReadable(env, self, pipeHandle, fd, readTimeout);
    if (ready == 0) {
        throwNamed(env, "com/teamcenter/io/TimeoutException", "Read timed out", 0);
        return -1;
    }
    if (ready < 0) {
        throwNamed(env, "com/teamcenter/io/InterruptedException", "Pipe closed during read", 0);
        return -1;
    }
    buf = (jbyte *) malloc(length);
    if (buf == NULL) {
        throwNamed(env, "java/lang/OutOfMemoryError", "readPipe", 0);
        return -1;
    }
    do {
        n = read(fd, buf, length);
    } while (n < 0 && errno == EINTR);
    if (n > 0)
        (*env)->SetByteArrayRegion(env, buffer, offset, (jsize) n, buf);
    free(buf);
    if (n < 0) {
        throwNamed(env, "com/teamcenter/io/BrokenPipeException", "Read from pipe failed", errno);
        return -1;
    }
    logDebug("read", NULL, (int) n);
    return n == 0 ? -1 : (jint) n;
}

JNIEXPORT void JNICALL Java_com_teamcenter_io_TcPipe_writePipe(JNIEnv *env, jobject self, jbyteArray buffer,
        jint offset, jint length)
{
    int fd = (int) (*env)->GetLongField(env, self, pipeHandle);
    jbyte *buf;
    jint done = 0;
    if (fd < 0) {
        throwNamed(env, "com/teamcenter/io/BrokenPipeException", "Pipe is closed", 0);
        return;
    }
    if (length <= 0)
        return;
    buf = (jbyte *) malloc(length);
    if (buf == NULL) {
        throwNamed(env, "java/lang/OutOfMemoryError", "writePipe", 0);
        return;
    }
    (*env)->GetByteArrayRegion(env, buffer, offset, length, buf);
    while (done < length) {
        ssize_t n = send(fd, buf + done, length - done, MSG_NOSIGNAL);
        if (n < 0) {
            if (errno == EINTR)
                continue;
            free(buf);
            throwNamed(env, "com/teamcenter/io/BrokenPipeException", "Write to pipe failed", errno);
            return;
        }
        done += (jint) n;
    }
    free(buf);
    logDebug("wrote", NULL, length);
}

JNIEXPORT void JNICALL Java_com_teamcenter_io_TcPipe_closePipe(JNIEnv *env, jobject self)
{
    int fd = (int) (*env)->GetLongField(env, self, pipeHandle);
    (*env)->SetLongField(env, self, pipeHandle, (jlong) -1);
    (*env)->SetIntField(env, self, pipeReadFd, -1);
    (*env)->SetIntField(env, self, pipeWriteFd, -1);
    if (fd >= 0) {
        shutdown(fd, SHUT_RDWR);
        close(fd);
        logDebug("closed", NULL, fd);
    }
}

/* ---------------------------------------------------------------- ServerTcPipe */

JNIEXPORT void JNICALL Java_com_teamcenter_io_ServerTcPipe_init(JNIEnv *env, jclass cls)
{
    serverHandle = (*env)->GetFieldID(env, cls, "handle", "J");
}

JNIEXPORT void JNICALL Java_com_teamcenter_io_ServerTcPipe_bindPipe(JNIEnv *env, jobject self, jstring name,
        jlong index, jboolean canRead, jboolean canWrite, jboolean exists)
{
    struct sockaddr_un addr;
    char path[sizeof addr.sun_path];
    int fd, probe;
    if (fillAddress(env, name, &addr, path, sizeof path) < 0)
        return;
    /* A socket file left by a process that is gone is replaced; a live one makes the bind fail. */
    probe = socket(AF_UNIX, SOCK_STREAM, 0);
    if (probe >= 0) {
        if (connect(probe, (struct sockaddr *) &addr, sizeof addr) == 0) {
            close(probe);
            throwNamed(env, "com/teamcenter/io/BindException", path, EADDRINUSE);
            return;
        }
        close(probe);
    }
    unlink(path);
    fd = socket(AF_UNIX, SOCK_STREAM, 0);
    if (fd < 0) {
        throwNamed(env, "com/teamcenter/io/BindException", path, errno);
        return;
    }
    if (bind(fd, (struct sockaddr *) &addr, sizeof addr) < 0 || listen(fd, 64) < 0) {
        int err = errno;
        close(fd);
        throwNamed(env, "com/teamcenter/io/BindException", path, err);
        return;
    }
    (*env)->SetLongField(env, self, serverHandle, (jlong) fd);
    logDebug("bound", path, fd);
}

JNIEXPORT jobject JNICALL Java_com_teamcenter_io_ServerTcPipe_acceptPipe(JNIEnv *env, jobject self, jstring fullName,
        jstring unprefixedName, jlong index, jboolean canRead, jboolean canWrite, jint timeoutMs)
{
    int fd = (int) (*env)->GetLongField(env, self, serverHandle);
    int ready, conn;
    jclass pipeClass;
    jmethodID ctor;
    jobject pipe;
    const char *plain;
    if (fd < 0) {
        throwNamed(env, "com/teamcenter/io/TcPipeException", "Pipe is not bound", 0);
        return NULL;
    }
    ready = waitReadable(env, self, serverHandle, fd, timeoutMs);
    if (ready == 0) {
        throwNamed(env, "com/teamcenter/io/TimeoutException", "Accept timed out", 0);
        return NULL;
    }
    if (ready < 0) {
        throwNamed(env, "com/teamcenter/io/TcPipeException", "Pipe closed during accept", 0);
        return NULL;
    }
    do {
        conn = accept(fd, NULL, NULL);
    } while (conn < 0 && errno == EINTR);
    if (conn < 0) {
        throwNamed(env, "com/teamcenter/io/TcPipeException", "Accept failed", errno);
        return NULL;
    }
    pipeClass = (*env)->FindClass(env, "com/teamcenter/io/TcPipe");
    if (pipeClass == NULL) {
        close(conn);
        return NULL;
    }
    ctor = (*env)->GetMethodID(env, pipeClass, "<init>", "()V");
    pipe = (*env)->NewObject(env, pipeClass, ctor);
    if (pipe == NULL) {
        close(conn);
        return NULL;
    }
    (*env)->SetLongField(env, pipe, pipeHandle, (jlong) conn);
    (*env)->SetIntField(env, pipe, pipeReadFd, conn);
    (*env)->SetIntField(env, pipe, pipeWriteFd, conn);
    (*env)->SetBooleanField(env, pipe, pipeCanRead, canRead);
    (*env)->SetBooleanField(env, pipe, pipeCanWrite, canWrite);
    plain = (*env)->GetStringUTFChars(env, unprefixedName, NULL);
    if (plain != NULL) {
        jstring n = (*env)->NewStringUTF(env, plain[0] == '/' ? plain + 1 : plain);
        (*env)->ReleaseStringUTFChars(env, unprefixedName, plain);
        (*env)->SetObjectField(env, pipe, pipeName, n);
    }
    logDebug("accepted", NULL, conn);
    return pipe;
}

JNIEXPORT void JNICALL Java_com_teamcenter_io_ServerTcPipe_closePipe(JNIEnv *env, jobject self, jstring name)
{
    int fd = (int) (*env)->GetLongField(env, self, serverHandle);
    (*env)->SetLongField(env, self, serverHandle, (jlong) -1);
    if (fd >= 0) {
        shutdown(fd, SHUT_RDWR);
        close(fd);
    }
    if (name != NULL) {
        jstring prefix = Java_com_teamcenter_io_TcPipe_getNamePrefix(env, NULL);
        const char *p = (*env)->GetStringUTFChars(env, prefix, NULL);
        const char *n = (*env)->GetStringUTFChars(env, name, NULL);
        if (p != NULL && n != NULL) {
            char path[512];
            snprintf(path, sizeof path, "%s%s", p, n);
            unlink(path);
        }
        if (p != NULL)
            (*env)->ReleaseStringUTFChars(env, prefix, p);
        if (n != NULL)
            (*env)->ReleaseStringUTFChars(env, name, n);
    }
}
