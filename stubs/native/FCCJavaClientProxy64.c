/*
 * STAND-IN for the native FCC client library FCCJavaClientProxy (64-bit suffix), which cannot be
 * had here. It implements the JNI methods of com.teamcenter.fms.clientcache.proxy.FileCacheProxy
 * and FileCacheProxyExt by speaking the FCC pipe protocol to a running FCC (FMSClientCache in the
 * TCCS container):
 *   - the pipe is the Unix-domain socket that com.teamcenter.fms.pipes.Pipe serves; every write
 *     on it is one message: a 4-byte big-endian length, then the bytes;
 *   - FCC messages have a 12-byte big-endian header: key (1 = request, 2 = reply), type id
 *     (0 normal, 1 error, 2 EOF, 3 status), sequence number, message type, its one's complement,
 *     payload length; payload layouts are those of FCCMessage and the FCC request handlers.
 * The pipe name is FCC_ProxyPipeName from the user FCC configuration (system property fcc.config,
 * else $FCC_CONFIG) or from <fms.home or $FMS_HOME>/fcc.xml, else /tmp/FMSClientPipe. Tickets are registered here (UID -> ticket); each
 * call opens its own connection to the FCC, and each random-access handle keeps one.
 */
#include <jni.h>
#include <errno.h>
#include <pthread.h>
#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <sys/socket.h>
#include <sys/un.h>
#include <unistd.h>

#define ERR_FMSCP_INIT_NO_CCS   (-3001)
#define ERR_FMSCP_BAD_ARG       (-3002)
#define ERR_FMSCP_PIPE          (-3003)
#define ERR_FMSCP_PROTOCOL      (-3004)
#define ERR_FMSCP_BAD_UID       (-3005)
#define ERR_FMSCP_BAD_HANDLE    (-3006)
#define ERR_FMSCP_CANCELLED     (-3007)
#define ERR_FMSCP_NOT_EXECUTED  (-3010)

#define HDR 12
#define KEY_REQUEST 1
#define KEY_REPLY 2
#define TYPE_NORMAL 0
#define TYPE_ERROR 1
#define TYPE_EOF 2
#define TYPE_STATUS 3

#define MSG_OPEN 1
#define MSG_GET_SIZE 2
#define MSG_GET_DATA 3
#define MSG_CLOSE 5
#define MSG_ROLLBACK 8
#define MSG_STATUS 10
#define MSG_LOCALE 11
#define MSG_VERSION_CHECK 15
#define MSG_RENDER 16
#define MSG_GET_FILE_UTF 20
#define MSG_UPLOAD_UTF 23
#define MSG_LOCALIZE_UTF 28
#define MSG_LOCATION_UTF 29
#define MSG_CLEAR_CACHE 0x100

/* Protocol version the FCC accepts (VersionCheckHandler). */
static const unsigned char PROTOCOL_VERSION[4] = {10, 0, 0, 10};

static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;
static __thread char lastError[2048];
static char locale[128];
static int initCount = 0;
static unsigned long uidCounter = 0;

typedef struct ticketEntry {
    char *uid;
    char *ticket;
    struct ticketEntry *next;
} ticketEntry;
static ticketEntry *tickets = NULL;

typedef struct {
    int fd;
    unsigned int frameLeft;
    short seq;
} conn;

typedef struct {
    int used;
    conn c;
    short fccHandle;
    long long size;
    long long seek;
} openFile;
#define MAX_OPEN_FILES 1024
static openFile openFiles[MAX_OPEN_FILES];

typedef struct {
    unsigned char hdr[HDR];
    unsigned char type;
    unsigned short msgType;
    unsigned int len;
    unsigned char *payload;
} reply;

/* ------------------------------------------------------------------ errors */

static void setError(const char *text)
{
    snprintf(lastError, sizeof(lastError), "%s", text);
}

static int fail(int code, const char *text)
{
    setError(text);
    return code;
}

/* ------------------------------------------------------------------ pipe name */

static void expandEnv(const char *in, char *out, size_t outSize)
{
    size_t o = 0;
    while (*in && o + 1 < outSize) {
        if (*in == '$') {
            char name[256];
            size_t n = 0;
            const char *p = in + 1;
            int braces = (*p == '{');
            if (braces) p++;
            while (*p && (p[0] == '_' || (p[0] >= 'A' && p[0] <= 'Z') || (p[0] >= 'a' && p[0] <= 'z')
                          || (p[0] >= '0' && p[0] <= '9')) && n + 1 < sizeof(name))
                name[n++] = *p++;
            name[n] = 0;
            if (braces && *p == '}') p++;
            if (n > 0) {
                const char *v = getenv(name);
                if (v)
                    while (*v && o + 1 < outSize) out[o++] = *v++;
                in = p;
                continue;
            }
        }
        out[o++] = *in++;
    }
    out[o] = 0;
}

/* Finds <property name="FCC_ProxyPipeName" value="..."/> in a configuration file. */
static int pipeNameFromFile(const char *file, char *out, size_t outSize)
{
    FILE *f;
    char *text, *p;
    long n;
    if (file == NULL || *file == 0 || (f = fopen(file, "r")) == NULL) return 0;
    fseek(f, 0, SEEK_END);
    n = ftell(f);
    fseek(f, 0, SEEK_SET);
    text = malloc(n + 1);
    if (text == NULL || fread(text, 1, n, f) != (size_t) n) { fclose(f); free(text); return 0; }
    text[n] = 0;
    fclose(f);
    p = strstr(text, "\"FCC_ProxyPipeName\"");
    if (p != NULL) {
        char *end = strchr(p, '>');
        char *v = strstr(p, "value");
        if (v != NULL && (end == NULL || v < end)) {
            char *q1 = strchr(v, '"');
            char *q2 = q1 ? strchr(q1 + 1, '"') : NULL;
            if (q1 && q2) {
                char value[1024];
                char *bar;
                size_t len = q2 - q1 - 1;
                if (len >= sizeof(value)) len = sizeof(value) - 1;
                memcpy(value, q1 + 1, len);
                value[len] = 0;
                bar = strchr(value, '|');
                expandEnv(bar ? bar + 1 : value, out, outSize);
                free(text);
                return *out != 0;
            }
        }
    }
    free(text);
    return 0;
}

/* A Java system property of the calling JVM (fcc.config, fms.home), or NULL. */
static char *systemProperty(JNIEnv *env, const char *name)
{
    jclass sys = (*env)->FindClass(env, "java/lang/System");
    jmethodID get = sys ? (*env)->GetStaticMethodID(env, sys, "getProperty", "(Ljava/lang/String;)Ljava/lang/String;") : NULL;
    jstring key, value;
    char *r = NULL;
    if (get == NULL) { (*env)->ExceptionClear(env); return NULL; }
    key = (*env)->NewStringUTF(env, name);
    value = (jstring) (*env)->CallStaticObjectMethod(env, sys, get, key);
    if (value != NULL) {
        const char *v = (*env)->GetStringUTFChars(env, value, NULL);
        r = strdup(v);
        (*env)->ReleaseStringUTFChars(env, value, v);
        (*env)->DeleteLocalRef(env, value);
    }
    (*env)->DeleteLocalRef(env, key);
    (*env)->DeleteLocalRef(env, sys);
    return r;
}

/* As the FCC looks for its configuration: the user file (fcc.config, FCC_CONFIG), then fms.home (FMS_HOME)/fcc.xml. */
static void pipeName(JNIEnv *env, char *out, size_t outSize)
{
    char file[1024];
    char *userConfig = systemProperty(env, "fcc.config");
    char *home = systemProperty(env, "fms.home");
    int found = pipeNameFromFile(userConfig ? userConfig : getenv("FCC_CONFIG"), out, outSize);
    if (!found && (home != NULL || getenv("FMS_HOME") != NULL)) {
        snprintf(file, sizeof(file), "%s/fcc.xml", home ? home : getenv("FMS_HOME"));
        found = pipeNameFromFile(file, out, outSize);
    }
    if (!found) snprintf(out, outSize, "/tmp/FMSClientPipe");
    free(userConfig);
    free(home);
}

/* ------------------------------------------------------------------ pipe i/o */

static int writeAll(int fd, const unsigned char *b, size_t n)
{
    while (n > 0) {
        ssize_t w = send(fd, b, n, MSG_NOSIGNAL);
        if (w < 0) {
            if (errno == EINTR) continue;
            return -1;
        }
        b += w;
        n -= w;
    }
    return 0;
}

static int readRaw(int fd, unsigned char *b, size_t n)
{
    while (n > 0) {
        ssize_t r = recv(fd, b, n, 0);
        if (r < 0 && errno == EINTR) continue;
        if (r <= 0) return -1;
        b += r;
        n -= r;
    }
    return 0;
}

/* Reads n bytes of the message stream, across pipe messages. */
static int readExact(conn *c, unsigned char *b, size_t n)
{
    while (n > 0) {
        size_t chunk;
        if (c->frameLeft == 0) {
            unsigned char len[4];
            if (readRaw(c->fd, len, 4) < 0) return -1;
            c->frameLeft = ((unsigned) len[0] << 24) | ((unsigned) len[1] << 16) | ((unsigned) len[2] << 8) | len[3];
            continue;
        }
        chunk = n < c->frameLeft ? n : c->frameLeft;
        if (readRaw(c->fd, b, chunk) < 0) return -1;
        c->frameLeft -= chunk;
        b += chunk;
        n -= chunk;
    }
    return 0;
}

static int connectFCC(JNIEnv *env, conn *c)
{
    struct sockaddr_un addr;
    char name[sizeof(addr.sun_path)];
    char text[512];
    c->fd = -1;
    c->frameLeft = 0;
    c->seq = 0;
    pipeName(env, name, sizeof(name));
    memset(&addr, 0, sizeof(addr));
    addr.sun_family = AF_UNIX;
    snprintf(addr.sun_path, sizeof(addr.sun_path), "%s", name);
    c->fd = socket(AF_UNIX, SOCK_STREAM, 0);
    if (c->fd < 0 || connect(c->fd, (struct sockaddr *) &addr, sizeof(addr)) < 0) {
        if (c->fd >= 0) close(c->fd);
        c->fd = -1;
        snprintf(text, sizeof(text), "Could not connect to the FCC on pipe '%s': %s", name, strerror(errno));
        return fail(ERR_FMSCP_INIT_NO_CCS, text);
    }
    return 0;
}

static void disconnectFCC(conn *c)
{
    if (c->fd >= 0) close(c->fd);
    c->fd = -1;
}

static void putShort(unsigned char *b, int v) { b[0] = (v >> 8) & 0xff; b[1] = v & 0xff; }
static void putInt(unsigned char *b, long long v) { putShort(b, (int) (v >> 16)); putShort(b + 2, (int) v); }
static void putLong(unsigned char *b, long long v) { putInt(b, v >> 32); putInt(b + 4, v); }
static int getShort(const unsigned char *b) { return (short) ((b[0] << 8) | b[1]); }
static long long getInt(const unsigned char *b) { return (int) (((unsigned) b[0] << 24) | (b[1] << 16) | (b[2] << 8) | b[3]); }
static long long getLong(const unsigned char *b) { return ((long long) getInt(b) << 32) | (getInt(b + 4) & 0xffffffffLL); }

/* Sends one message; the answer to a status (type 10) does not advance the sequence number. */
static int sendMsg(conn *c, int typeId, int msgType, const unsigned char *payload, size_t len, int nextSeq)
{
    unsigned char *m = malloc(4 + HDR + len);
    int rc;
    if (m == NULL) return fail(ERR_FMSCP_PIPE, "Out of memory");
    putInt(m, HDR + len);
    m[4] = KEY_REQUEST;
    m[5] = (unsigned char) typeId;
    putShort(m + 6, c->seq);
    putShort(m + 8, msgType);
    putShort(m + 10, ~msgType);
    putInt(m + 12, len);
    if (len) memcpy(m + 4 + HDR, payload, len);
    rc = writeAll(c->fd, m, 4 + HDR + len);
    free(m);
    if (rc < 0) return fail(ERR_FMSCP_PIPE, "Could not write to the FCC pipe.");
    if (nextSeq) c->seq++;
    return 0;
}

static int request(conn *c, int msgType, const unsigned char *payload, size_t len)
{
    return sendMsg(c, TYPE_NORMAL, msgType, payload, len, 1);
}

static int readReply(conn *c, reply *r)
{
    r->payload = NULL;
    if (readExact(c, r->hdr, HDR) < 0) return fail(ERR_FMSCP_PIPE, "The FCC closed the pipe.");
    if (r->hdr[0] != KEY_REPLY) return fail(ERR_FMSCP_PROTOCOL, "Unexpected message from the FCC.");
    r->type = r->hdr[1];
    r->msgType = (unsigned short) getShort(r->hdr + 4);
    r->len = (unsigned int) getInt(r->hdr + 8);
    if (r->len > (1u << 30)) return fail(ERR_FMSCP_PROTOCOL, "Bad message length from the FCC.");
    r->payload = malloc(r->len + 1);
    if (r->payload == NULL) return fail(ERR_FMSCP_PIPE, "Out of memory");
    if (readExact(c, r->payload, r->len) < 0) {
        free(r->payload);
        r->payload = NULL;
        return fail(ERR_FMSCP_PIPE, "The FCC closed the pipe.");
    }
    r->payload[r->len] = 0;
    return 0;
}

static void freeReply(reply *r)
{
    free(r->payload);
    r->payload = NULL;
}

/* Length-prefixed string of a string result (2-byte length, then the bytes). */
static char *lengthString(const reply *r)
{
    int n = r->len >= 2 ? getShort(r->payload) & 0xffff : 0;
    char *s;
    if (n > (int) r->len - 2) n = r->len >= 2 ? (int) r->len - 2 : 0;
    s = malloc(n + 1);
    if (s == NULL) return NULL;
    memcpy(s, r->payload + 2, n);
    s[n] = 0;
    return s;
}

/*
 * Takes the FCC's error reply: the error number, with the localised text as last error (the
 * FCC localises its message id on a FMS_LOCALIZE_UTF request over the same pipe).
 */
static int fccError(conn *c, reply *r)
{
    int code = r->len >= 4 ? (int) getInt(r->payload) : ERR_FMSCP_PROTOCOL;
    char raw[2048];
    char *id;
    reply lr;
    int n = r->len >= 8 ? (int) getInt(r->payload + 4) : 0;
    if (n < 0 || n > (int) r->len - 8) n = r->len >= 8 ? (int) r->len - 8 : 0;
    snprintf(raw, sizeof(raw), "%.*s", n, r->len >= 8 ? (char *) r->payload + 8 : "");
    freeReply(r);
    setError(raw);
    /* The FCC sends "<exception class>: <message id>{params}"; the message id is localised. */
    id = strstr(raw, "Exception: ");
    id = (id != NULL && strchr(raw, ' ') > id) ? id + strlen("Exception: ") : raw;
    if (request(c, MSG_LOCALIZE_UTF, (unsigned char *) id, strlen(id) + 1) == 0 && readReply(c, &lr) == 0) {
        if (lr.type == TYPE_NORMAL) {
            char *text = lengthString(&lr);
            if (text != NULL && *text) setError(text);
            free(text);
        }
        freeReply(&lr);
    }
    if (code == 0) code = ERR_FMSCP_PROTOCOL;
    return code;
}

/* ------------------------------------------------------------------ JNI strings */

static char *toUtf8(JNIEnv *env, jstring s)
{
    const jchar *u;
    jsize n, i;
    char *out, *o;
    if (s == NULL) return NULL;
    n = (*env)->GetStringLength(env, s);
    u = (*env)->GetStringChars(env, s, NULL);
    out = o = malloc(n * 3 + 1);
    for (i = 0; out != NULL && i < n; i++) {
        unsigned int cp = u[i];
        if (cp >= 0xd800 && cp < 0xdc00 && i + 1 < n && u[i + 1] >= 0xdc00 && u[i + 1] < 0xe000) {
            cp = 0x10000 + ((cp - 0xd800) << 10) + (u[i + 1] - 0xdc00);
            i++;
        }
        if (cp < 0x80) *o++ = (char) cp;
        else if (cp < 0x800) { *o++ = 0xc0 | (cp >> 6); *o++ = 0x80 | (cp & 0x3f); }
        else if (cp < 0x10000) { *o++ = 0xe0 | (cp >> 12); *o++ = 0x80 | ((cp >> 6) & 0x3f); *o++ = 0x80 | (cp & 0x3f); }
        else { *o++ = 0xf0 | (cp >> 18); *o++ = 0x80 | ((cp >> 12) & 0x3f); *o++ = 0x80 | ((cp >> 6) & 0x3f); *o++ = 0x80 | (cp & 0x3f); }
    }
    if (out != NULL) *o = 0;
    (*env)->ReleaseStringChars(env, s, u);
    return out;
}

static jstring fromUtf8(JNIEnv *env, const char *s)
{
    size_t n = strlen(s), i = 0, o = 0;
    jchar *u = malloc((n + 1) * sizeof(jchar));
    jstring js;
    const unsigned char *b = (const unsigned char *) s;
    if (u == NULL) return NULL;
    while (i < n) {
        unsigned int cp = b[i];
        int extra = cp >= 0xf0 ? 3 : cp >= 0xe0 ? 2 : cp >= 0xc0 ? 1 : 0;
        if (extra) cp &= (0x3f >> extra);
        i++;
        while (extra-- > 0 && i < n) cp = (cp << 6) | (b[i++] & 0x3f);
        if (cp >= 0x10000) {
            cp -= 0x10000;
            u[o++] = (jchar) (0xd800 + (cp >> 10));
            u[o++] = (jchar) (0xdc00 + (cp & 0x3ff));
        } else {
            u[o++] = (jchar) cp;
        }
    }
    js = (*env)->NewString(env, u, (jsize) o);
    free(u);
    return js;
}

static char *arrayString(JNIEnv *env, jobjectArray a, jsize i)
{
    jstring s = (jstring) (*env)->GetObjectArrayElement(env, a, i);
    char *r = toUtf8(env, s);
    if (s != NULL) (*env)->DeleteLocalRef(env, s);
    return r;
}

static void setArrayString(JNIEnv *env, jobjectArray a, jsize i, const char *s)
{
    jstring js = s ? fromUtf8(env, s) : NULL;
    (*env)->SetObjectArrayElement(env, a, i, js);
    if (js != NULL) (*env)->DeleteLocalRef(env, js);
}

static void setInt(JNIEnv *env, jintArray a, jsize i, jint v)
{
    (*env)->SetIntArrayRegion(env, a, i, 1, &v);
}

/* ------------------------------------------------------------------ tickets */

static char *ticketOf(const char *uid)
{
    ticketEntry *t;
    char *r = NULL;
    pthread_mutex_lock(&lock);
    for (t = tickets; t != NULL; t = t->next)
        if (strcmp(t->uid, uid) == 0) { r = strdup(t->ticket); break; }
    pthread_mutex_unlock(&lock);
    return r;
}

/* Opens the ticket of a UID on the FCC; returns 0 and the FCC's handle and file size. */
static int openUid(conn *c, const char *uid, short *handle, long long *size)
{
    char *ticket = uid ? ticketOf(uid) : NULL;
    reply r;
    int rc;
    if (ticket == NULL) {
        char text[512];
        snprintf(text, sizeof(text), "The UID '%s' is not registered.", uid ? uid : "(null)");
        return fail(ERR_FMSCP_BAD_UID, text);
    }
    rc = request(c, MSG_OPEN, (unsigned char *) ticket, strlen(ticket) + 1);
    free(ticket);
    if (rc != 0 || (rc = readReply(c, &r)) != 0) return rc;
    if (r.type == TYPE_ERROR) return fccError(c, &r);
    if (r.type != TYPE_NORMAL || r.len < 10) { freeReply(&r); return fail(ERR_FMSCP_PROTOCOL, "Bad open reply from the FCC."); }
    *handle = (short) getShort(r.payload);
    if (size) *size = getLong(r.payload + 2);
    freeReply(&r);
    return 0;
}

static void closeHandle(conn *c, short handle)
{
    unsigned char p[2];
    reply r;
    putShort(p, handle);
    if (request(c, MSG_CLOSE, p, 2) == 0 && readReply(c, &r) == 0) freeReply(&r);
}

static void putPolicy(unsigned char *b, const char *policy)
{
    int i;
    for (i = 0; i < 3; i++) b[i] = (policy != NULL && (int) strlen(policy) > i) ? (unsigned char) policy[i] : ' ';
}

/*
 * Reads the replies of a transfer: each status (offset, size) goes to the progress callback,
 * whose false return cancels; the final reply is left in r.
 */
static int finalReply(JNIEnv *env, conn *c, reply *r, jobject cb, jstring uid, jobject clientObject)
{
    for (;;) {
        int rc = readReply(c, r);
        unsigned char action[2] = {0, 0};
        if (rc != 0) return rc;
        if (r->type != TYPE_STATUS) break;
        if (cb != NULL && r->len >= 16) {
            jclass cls = (*env)->GetObjectClass(env, cb);
            jmethodID m = (*env)->GetMethodID(env, cls, "ReportProgress", "(Ljava/lang/String;Ljava/lang/Object;JJ)Z");
            jboolean go = JNI_TRUE;
            if (m != NULL) go = (*env)->CallBooleanMethod(env, cb, m, uid, clientObject,
                                                          (jlong) getLong(r->payload), (jlong) getLong(r->payload + 8));
            if ((*env)->ExceptionCheck(env)) { (*env)->ExceptionDescribe(env); (*env)->ExceptionClear(env); go = JNI_FALSE; }
            (*env)->DeleteLocalRef(env, cls);
            if (!go) putShort(action, 1);
        }
        freeReply(r);
        if ((rc = sendMsg(c, TYPE_NORMAL, MSG_STATUS, action, 2, 0)) != 0) return rc;
    }
    if (r->type == TYPE_ERROR) return fccError(c, r);
    return 0;
}

/* ------------------------------------------------------------------ FileCacheProxy natives */

#define FCP(name) Java_com_teamcenter_fms_clientcache_proxy_FileCacheProxy_##name
#define FCPX(name) Java_com_teamcenter_fms_clientcache_proxy_FileCacheProxyExt_##name

JNIEXPORT jint JNICALL FCP(FCCInit)(JNIEnv *env, jobject self)
{
    conn c;
    reply r;
    int rc = connectFCC(env, &c);
    if (rc != 0) return rc;
    if ((rc = request(&c, MSG_VERSION_CHECK, PROTOCOL_VERSION, 4)) == 0 && (rc = readReply(&c, &r)) == 0) {
        if (r.type == TYPE_ERROR) rc = fccError(&c, &r);
        else freeReply(&r);
    }
    if (rc == 0 && locale[0]) {
        pthread_mutex_lock(&lock);
        rc = request(&c, MSG_LOCALE, (unsigned char *) locale, strlen(locale) + 1);
        pthread_mutex_unlock(&lock);
        if (rc == 0 && (rc = readReply(&c, &r)) == 0) {
            if (r.type == TYPE_ERROR) rc = fccError(&c, &r);
            else freeReply(&r);
        }
    }
    disconnectFCC(&c);
    if (rc == 0) {
        pthread_mutex_lock(&lock);
        initCount++;
        pthread_mutex_unlock(&lock);
    }
    return rc;
}

JNIEXPORT jint JNICALL FCP(FCCTerm)(JNIEnv *env, jobject self)
{
    pthread_mutex_lock(&lock);
    if (initCount > 0) initCount--;
    pthread_mutex_unlock(&lock);
    return 0;
}

JNIEXPORT jint JNICALL FCP(FCCSetLocale)(JNIEnv *env, jobject self, jstring jlocale)
{
    char *l = toUtf8(env, jlocale);
    conn c;
    reply r;
    int rc;
    if (l == NULL) return fail(ERR_FMSCP_BAD_ARG, "No locale given.");
    pthread_mutex_lock(&lock);
    snprintf(locale, sizeof(locale), "%s", l);
    pthread_mutex_unlock(&lock);
    rc = connectFCC(env, &c);
    if (rc == 0) {
        if ((rc = request(&c, MSG_LOCALE, (unsigned char *) l, strlen(l) + 1)) == 0 && (rc = readReply(&c, &r)) == 0) {
            if (r.type == TYPE_ERROR) rc = fccError(&c, &r);
            else freeReply(&r);
        }
        disconnectFCC(&c);
    }
    free(l);
    return rc;
}

JNIEXPORT jint JNICALL FCP(FCCGetLastErrorUnicode)(JNIEnv *env, jobject self, jobjectArray out)
{
    if (out == NULL || (*env)->GetArrayLength(env, out) < 1) return ERR_FMSCP_BAD_ARG;
    setArrayString(env, out, 0, lastError);
    return 0;
}

JNIEXPORT jint JNICALL FCP(FCCRegisterTickets)(JNIEnv *env, jobject self, jobjectArray jtickets,
                                              jobjectArray juids, jintArray fails)
{
    jsize n = jtickets ? (*env)->GetArrayLength(env, jtickets) : 0, i;
    int failed = 0;
    if (n < 1 || juids == NULL || fails == NULL) return fail(ERR_FMSCP_BAD_ARG, "Bad arguments to RegisterTickets.");
    for (i = 0; i < n; i++) {
        char *ticket = arrayString(env, jtickets, i);
        ticketEntry *t;
        char uid[64];
        if (ticket == NULL || *ticket == 0) {
            free(ticket);
            setInt(env, fails, i, ERR_FMSCP_BAD_ARG);
            setError("Empty ticket.");
            failed = 1;
            continue;
        }
        t = malloc(sizeof(ticketEntry));
        pthread_mutex_lock(&lock);
        snprintf(uid, sizeof(uid), "FCCUID%08lx%08lx", (unsigned long) getpid(), ++uidCounter);
        t->uid = strdup(uid);
        t->ticket = ticket;
        t->next = tickets;
        tickets = t;
        pthread_mutex_unlock(&lock);
        setArrayString(env, juids, i, uid);
        setInt(env, fails, i, 0);
    }
    return failed;
}

JNIEXPORT jint JNICALL FCP(FCCUnRegisterTickets)(JNIEnv *env, jobject self, jobjectArray juids, jintArray fails)
{
    jsize n = juids ? (*env)->GetArrayLength(env, juids) : 0, i;
    int failed = 0;
    if (n < 1 || fails == NULL) return fail(ERR_FMSCP_BAD_ARG, "Bad arguments to UnRegisterTickets.");
    for (i = 0; i < n; i++) {
        char *uid = arrayString(env, juids, i);
        ticketEntry **pt, *found = NULL;
        pthread_mutex_lock(&lock);
        for (pt = &tickets; uid != NULL && *pt != NULL; pt = &(*pt)->next)
            if (strcmp((*pt)->uid, uid) == 0) { found = *pt; *pt = found->next; break; }
        pthread_mutex_unlock(&lock);
        if (found != NULL) {
            free(found->uid);
            free(found->ticket);
            free(found);
            setInt(env, fails, i, 0);
        } else {
            setInt(env, fails, i, ERR_FMSCP_BAD_UID);
            setError("UID not registered.");
            failed = 1;
        }
        free(uid);
    }
    return failed;
}

static void initFails(JNIEnv *env, jintArray fails, jsize n)
{
    jsize i;
    for (i = 0; i < n; i++) setInt(env, fails, i, ERR_FMSCP_NOT_EXECUTED);
}

JNIEXPORT jint JNICALL FCP(FCCDownloadFilesFromPLMUnicode)(JNIEnv *env, jobject self, jstring jpolicy,
        jobjectArray juids, jobject cb, jobject clientObject, jobjectArray localFiles, jintArray fails)
{
    jsize n = juids ? (*env)->GetArrayLength(env, juids) : 0, i;
    char *policy = toUtf8(env, jpolicy);
    conn c;
    int rc = 0;
    if (n < 1 || localFiles == NULL || fails == NULL) { free(policy); return fail(ERR_FMSCP_BAD_ARG, "Bad arguments to DownloadFilesFromPLM."); }
    initFails(env, fails, n);
    if ((rc = connectFCC(env, &c)) != 0) { free(policy); return rc; }
    for (i = 0; i < n && rc == 0; i++) {
        jstring juid = (jstring) (*env)->GetObjectArrayElement(env, juids, i);
        char *uid = toUtf8(env, juid);
        short h;
        unsigned char p[5];
        reply r;
        if ((rc = openUid(&c, uid, &h, NULL)) == 0) {
            putShort(p, h);
            putPolicy(p + 2, policy);
            if ((rc = request(&c, MSG_GET_FILE_UTF, p, 5)) == 0 && (rc = finalReply(env, &c, &r, cb, juid, clientObject)) == 0) {
                char *path = lengthString(&r);
                setArrayString(env, localFiles, i, path);
                free(path);
                freeReply(&r);
            }
            closeHandle(&c, h);
        }
        setInt(env, fails, i, rc);
        free(uid);
        if (juid != NULL) (*env)->DeleteLocalRef(env, juid);
    }
    disconnectFCC(&c);
    free(policy);
    return rc == 0 ? 0 : (rc < 0 && rc != ERR_FMSCP_BAD_UID ? rc : 1);
}

JNIEXPORT jint JNICALL FCP(FCCDownloadFilesToLocationUnicode)(JNIEnv *env, jobject self, jstring jpolicy,
        jobjectArray juids, jobject cb, jobject clientObject, jstring jdirectory, jobjectArray filePaths, jintArray fails)
{
    jsize n = juids ? (*env)->GetArrayLength(env, juids) : 0, i;
    char *policy = toUtf8(env, jpolicy);
    char *directory = toUtf8(env, jdirectory);
    conn c;
    int rc = 0;
    if (n < 1 || filePaths == NULL || fails == NULL || (*env)->GetArrayLength(env, filePaths) < n) {
        free(policy);
        free(directory);
        return fail(ERR_FMSCP_BAD_ARG, "Bad arguments to DownloadFilesToLocation.");
    }
    initFails(env, fails, n);
    if ((rc = connectFCC(env, &c)) != 0) { free(policy); free(directory); return rc; }
    for (i = 0; i < n && rc == 0; i++) {
        jstring juid = (jstring) (*env)->GetObjectArrayElement(env, juids, i);
        char *uid = toUtf8(env, juid);
        char *name = arrayString(env, filePaths, i);
        short h;
        reply r;
        if (name == NULL) {
            rc = fail(ERR_FMSCP_BAD_ARG, "No file name given.");
        } else if ((rc = openUid(&c, uid, &h, NULL)) == 0) {
            size_t len = (directory ? strlen(directory) : 0) + strlen(name) + 2;
            unsigned char *p = malloc(5 + len + 1);
            putShort(p, h);
            putPolicy(p + 2, policy);
            if (directory != NULL && *directory && name[0] != '/')
                snprintf((char *) p + 5, len + 1, "%s/%s", directory, name);
            else
                snprintf((char *) p + 5, len + 1, "%s", name);
            if ((rc = request(&c, MSG_LOCATION_UTF, p, 5 + strlen((char *) p + 5) + 1)) == 0
                && (rc = finalReply(env, &c, &r, cb, juid, clientObject)) == 0)
                freeReply(&r);
            free(p);
            closeHandle(&c, h);
        }
        setInt(env, fails, i, rc);
        free(uid);
        free(name);
        if (juid != NULL) (*env)->DeleteLocalRef(env, juid);
    }
    disconnectFCC(&c);
    free(policy);
    free(directory);
    return rc == 0 ? 0 : (rc < 0 && rc != ERR_FMSCP_BAD_UID && rc != ERR_FMSCP_BAD_ARG ? rc : 1);
}

JNIEXPORT jint JNICALL FCP(FCCUploadFilesToPLMUnicode)(JNIEnv *env, jobject self, jobjectArray juids,
        jobject cb, jobject clientObject, jobjectArray filePaths, jobjectArray volumeIDs, jintArray fails)
{
    jsize n = juids ? (*env)->GetArrayLength(env, juids) : 0, i;
    conn c;
    int rc = 0;
    if (n < 1 || filePaths == NULL || volumeIDs == NULL || fails == NULL || (*env)->GetArrayLength(env, filePaths) < n)
        return fail(ERR_FMSCP_BAD_ARG, "Bad arguments to UploadFilesToPLM.");
    initFails(env, fails, n);
    if ((rc = connectFCC(env, &c)) != 0) return rc;
    for (i = 0; i < n && rc == 0; i++) {
        jstring juid = (jstring) (*env)->GetObjectArrayElement(env, juids, i);
        char *uid = toUtf8(env, juid);
        char *path = arrayString(env, filePaths, i);
        short h;
        reply r;
        if (path == NULL || strlen(path) > 512) {
            rc = fail(ERR_FMSCP_BAD_ARG, "Missing or too long file path.");
        } else if ((rc = openUid(&c, uid, &h, NULL)) == 0) {
            size_t len = strlen(path);
            unsigned char *p = malloc(4 + len);
            putShort(p, h);
            putShort(p + 2, (int) len);
            memcpy(p + 4, path, len);
            if ((rc = request(&c, MSG_UPLOAD_UTF, p, 4 + len)) == 0 && (rc = finalReply(env, &c, &r, cb, juid, clientObject)) == 0) {
                char *volume = lengthString(&r);
                setArrayString(env, volumeIDs, i, volume);
                free(volume);
                freeReply(&r);
            }
            free(p);
            closeHandle(&c, h);
        }
        setInt(env, fails, i, rc);
        free(uid);
        free(path);
        if (juid != NULL) (*env)->DeleteLocalRef(env, juid);
    }
    disconnectFCC(&c);
    return rc == 0 ? 0 : (rc < 0 && rc != ERR_FMSCP_BAD_UID && rc != ERR_FMSCP_BAD_ARG ? rc : 1);
}

JNIEXPORT jint JNICALL FCP(FCCRollBackFilesUploadedToPLM)(JNIEnv *env, jobject self, jobjectArray juids,
        jobjectArray volumeIDs, jintArray fails)
{
    jsize n = juids ? (*env)->GetArrayLength(env, juids) : 0, i;
    conn c;
    int rc = 0, failed = 0;
    if (n < 1 || fails == NULL) return fail(ERR_FMSCP_BAD_ARG, "Bad arguments to RollBackFilesUploadedToPLM.");
    initFails(env, fails, n);
    if ((rc = connectFCC(env, &c)) != 0) return rc;
    for (i = 0; i < n; i++) {
        char *uid = arrayString(env, juids, i);
        char *volume = (volumeIDs != NULL && (*env)->GetArrayLength(env, volumeIDs) > i) ? arrayString(env, volumeIDs, i) : NULL;
        short h;
        reply r;
        if ((rc = openUid(&c, uid, &h, NULL)) == 0) {
            size_t len = volume ? strlen(volume) : 0;
            unsigned char *p = malloc(4 + len);
            putShort(p, h);
            putShort(p + 2, (int) len);
            if (len) memcpy(p + 4, volume, len);
            if ((rc = request(&c, MSG_ROLLBACK, p, 4 + len)) == 0 && (rc = readReply(&c, &r)) == 0) {
                if (r.type == TYPE_ERROR) rc = fccError(&c, &r);
                else freeReply(&r);
            }
            free(p);
            closeHandle(&c, h);
        }
        setInt(env, fails, i, rc);
        if (rc != 0) failed = 1;
        free(uid);
        free(volume);
        if (rc == ERR_FMSCP_PIPE || rc == ERR_FMSCP_PROTOCOL) break;
    }
    disconnectFCC(&c);
    return failed;
}

JNIEXPORT jint JNICALL FCP(FCCDownloadRenderingFiles)(JNIEnv *env, jobject self, jstring jpolicy,
        jobjectArray juids, jobject agent, jobjectArray results, jintArray fails)
{
    jsize n = juids ? (*env)->GetArrayLength(env, juids) : 0, i;
    char *policy = toUtf8(env, jpolicy);
    short *handles;
    jclass cls;
    jmethodID onFile, onFailure;
    conn c;
    int rc = 0, failed = 0, cancelled = 0;
    reply r;
    if (n < 1 || agent == NULL || results == NULL || fails == NULL) { free(policy); return fail(ERR_FMSCP_BAD_ARG, "Bad arguments to DownloadRenderingFiles."); }
    cls = (*env)->GetObjectClass(env, agent);
    onFile = (*env)->GetMethodID(env, cls, "fccRenderCallback", "(ILjava/lang/String;)I");
    onFailure = (*env)->GetMethodID(env, cls, "fccRenderFailure", "(IILjava/lang/String;)I");
    if (onFile == NULL || onFailure == NULL) { free(policy); return fail(ERR_FMSCP_BAD_ARG, "Bad rendering agent."); }
    if ((rc = connectFCC(env, &c)) != 0) { free(policy); return rc; }
    handles = malloc(n * sizeof(short));

#define RENDER_RESULT(index, code, text)                                                          \
    do {                                                                                          \
        jstring jt = fromUtf8(env, (text));                                                       \
        jint ret;                                                                                 \
        if ((index) >= 0 && (index) < n) {                                                        \
            setInt(env, fails, (index), (code));                                                  \
            (*env)->SetObjectArrayElement(env, results, (index), jt);                             \
        }                                                                                         \
        if ((code) == 0) ret = (*env)->CallIntMethod(env, agent, onFile, (jint) (index), jt);     \
        else { failed = 1; ret = (*env)->CallIntMethod(env, agent, onFailure, (jint) (index), (jint) (code), jt); } \
        if ((*env)->ExceptionCheck(env)) { (*env)->ExceptionDescribe(env); (*env)->ExceptionClear(env); ret = -1; } \
        if (jt != NULL) (*env)->DeleteLocalRef(env, jt);                                          \
        if (ret != 0) cancelled = 1;                                                              \
    } while (0)

    /* Callbacks (type id 3) come while requests are answered and after the render wait. */
#define READ_FINAL()                                                                              \
    for (;;) {                                                                                    \
        unsigned char action[2] = {0, 0};                                                         \
        if ((rc = readReply(&c, &r)) != 0) break;                                                 \
        if (r.type != TYPE_STATUS) break;                                                         \
        if (r.len >= 6) {                                                                         \
            int index = getShort(r.payload), code = getShort(r.payload + 2);                      \
            int len = getShort(r.payload + 4) & 0xffff;                                           \
            char *text = malloc(len + 1);                                                         \
            if (len > (int) r.len - 6) len = r.len - 6;                                           \
            memcpy(text, r.payload + 6, len);                                                     \
            text[len] = 0;                                                                        \
            RENDER_RESULT(index, code, text);                                                     \
            free(text);                                                                           \
        }                                                                                         \
        freeReply(&r);                                                                            \
        if (cancelled) putShort(action, 1);                                                       \
        if ((rc = sendMsg(&c, TYPE_NORMAL, MSG_STATUS, action, 2, 0)) != 0) break;                \
    }

    for (i = 0; i < n; i++) {
        char *uid = arrayString(env, juids, i);
        handles[i] = -1;
        if (!cancelled && (rc = openUid(&c, uid, &handles[i], NULL)) == 0) {
            unsigned char p[7];
            putShort(p, (int) i);
            putShort(p + 2, handles[i]);
            putPolicy(p + 4, policy);
            if ((rc = request(&c, MSG_RENDER, p, 7)) == 0) {
                READ_FINAL();
                if (rc == 0 && r.type == TYPE_ERROR) {
                    int code = fccError(&c, &r);
                    RENDER_RESULT((int) i, code, lastError);
                } else if (rc == 0) {
                    freeReply(&r);
                }
            }
        } else if (!cancelled && rc != ERR_FMSCP_PIPE && rc != ERR_FMSCP_PROTOCOL) {
            RENDER_RESULT((int) i, rc, lastError);
            rc = 0;
        }
        free(uid);
        if (rc == ERR_FMSCP_PIPE || rc == ERR_FMSCP_PROTOCOL) break;
    }
    if (rc == 0) {
        /* Render wait: an EOF-type request; the FCC reports the queued downloads, then EOF. */
        if ((rc = sendMsg(&c, TYPE_EOF, MSG_RENDER, NULL, 0, 1)) == 0) {
            READ_FINAL();
            if (rc == 0) {
                if (r.type == TYPE_ERROR) rc = fccError(&c, &r);
                else freeReply(&r);
            }
        }
    }
    for (i = 0; i < n; i++)
        if (handles[i] >= 0 && c.fd >= 0) closeHandle(&c, handles[i]);
    free(handles);
    disconnectFCC(&c);
    free(policy);
    (*env)->DeleteLocalRef(env, cls);
    if (rc < 0) return rc;
    return (failed || cancelled || rc > 0) ? 1 : 0;
}

JNIEXPORT jint JNICALL FCP(FCCClearCache)(JNIEnv *env, jobject self)
{
    conn c;
    reply r;
    int rc = connectFCC(env, &c);
    if (rc != 0) return rc;
    if ((rc = request(&c, MSG_CLEAR_CACHE, NULL, 0)) == 0 && (rc = readReply(&c, &r)) == 0) {
        if (r.type == TYPE_ERROR) rc = fccError(&c, &r);
        else freeReply(&r);
    }
    disconnectFCC(&c);
    return rc;
}

/* ------------------------------------------------------------------ FileCacheProxyExt natives */

static openFile *fileOf(jlong handle)
{
    if (handle < 1 || handle > MAX_OPEN_FILES || !openFiles[handle - 1].used) return NULL;
    return &openFiles[handle - 1];
}

JNIEXPORT jint JNICALL FCPX(FCCOpenFile)(JNIEnv *env, jobject self, jstring juid, jlongArray jhandle)
{
    char *uid = toUtf8(env, juid);
    conn c;
    short h;
    long long size;
    int rc, i;
    jlong handle;
    if (uid == NULL || jhandle == NULL) { free(uid); return fail(ERR_FMSCP_BAD_ARG, "Bad arguments to OpenFile."); }
    if ((rc = connectFCC(env, &c)) != 0) { free(uid); return rc; }
    rc = openUid(&c, uid, &h, &size);
    free(uid);
    if (rc != 0) { disconnectFCC(&c); return rc; }
    pthread_mutex_lock(&lock);
    for (i = 0; i < MAX_OPEN_FILES && openFiles[i].used; i++)
        ;
    if (i < MAX_OPEN_FILES) {
        openFiles[i].used = 1;
        openFiles[i].c = c;
        openFiles[i].fccHandle = h;
        openFiles[i].size = size;
        openFiles[i].seek = 0;
    }
    pthread_mutex_unlock(&lock);
    if (i == MAX_OPEN_FILES) {
        closeHandle(&c, h);
        disconnectFCC(&c);
        return fail(ERR_FMSCP_BAD_HANDLE, "Too many open files.");
    }
    handle = i + 1;
    (*env)->SetLongArrayRegion(env, jhandle, 0, 1, &handle);
    return 0;
}

/* Asks the FCC for the size of an open file (it may have to ask the FSC). */
static int fileSize(openFile *f)
{
    unsigned char p[2];
    reply r;
    int rc;
    putShort(p, f->fccHandle);
    if ((rc = request(&f->c, MSG_GET_SIZE, p, 2)) != 0 || (rc = readReply(&f->c, &r)) != 0) return rc;
    if (r.type == TYPE_ERROR) return fccError(&f->c, &r);
    if (r.len < 8) { freeReply(&r); return fail(ERR_FMSCP_PROTOCOL, "Bad size reply from the FCC."); }
    f->size = getLong(r.payload);
    freeReply(&r);
    return 0;
}

JNIEXPORT jint JNICALL FCPX(FCCGetFileSize)(JNIEnv *env, jobject self, jlong handle, jlongArray jsize)
{
    openFile *f = fileOf(handle);
    int rc;
    jlong size;
    if (f == NULL || jsize == NULL) return fail(ERR_FMSCP_BAD_HANDLE, "Bad file handle.");
    if ((rc = fileSize(f)) != 0) return rc;
    size = f->size;
    (*env)->SetLongArrayRegion(env, jsize, 0, 1, &size);
    return 0;
}

JNIEXPORT jint JNICALL FCPX(FCCSeekAbsolute)(JNIEnv *env, jobject self, jlong handle, jlong position)
{
    openFile *f = fileOf(handle);
    int rc;
    if (f == NULL) return fail(ERR_FMSCP_BAD_HANDLE, "Bad file handle.");
    if (f->size < 0 && (rc = fileSize(f)) != 0) return rc;
    if (position < 0 || position > f->size) return fail(ERR_FMSCP_BAD_ARG, "Seek position outside the file.");
    f->seek = position;
    return 0;
}

JNIEXPORT jint JNICALL FCPX(FCCGetSeekPointer)(JNIEnv *env, jobject self, jlong handle, jlongArray jposition)
{
    openFile *f = fileOf(handle);
    jlong position;
    if (f == NULL || jposition == NULL) return fail(ERR_FMSCP_BAD_HANDLE, "Bad file handle.");
    position = f->seek;
    (*env)->SetLongArrayRegion(env, jposition, 0, 1, &position);
    return 0;
}

JNIEXPORT jint JNICALL FCPX(FCCReadBytes)(JNIEnv *env, jobject self, jlong handle, jstring jpolicy,
        jint length, jbyteArray buffer, jintArray jread)
{
    openFile *f = fileOf(handle);
    char *policy;
    unsigned char p[17];
    long long want;
    jint got = 0;
    int rc;
    if (f == NULL) return fail(ERR_FMSCP_BAD_HANDLE, "Bad file handle.");
    if (buffer == NULL || jread == NULL || length < 0 || length > (*env)->GetArrayLength(env, buffer))
        return fail(ERR_FMSCP_BAD_ARG, "Bad arguments to readBytes.");
    if (f->size < 0 && (rc = fileSize(f)) != 0) return rc;
    want = f->size - f->seek;
    if (want > length) want = length;
    if (want > 0) {
        policy = toUtf8(env, jpolicy);
        putShort(p, f->fccHandle);
        putLong(p + 2, f->seek);
        putInt(p + 10, want);
        putPolicy(p + 14, policy);
        free(policy);
        if ((rc = request(&f->c, MSG_GET_DATA, p, 17)) != 0) return rc;
        /* Data replies (8-byte offset, 4-byte length, data) until the range is in, or EOF. */
        while (got < want) {
            reply r;
            if ((rc = readReply(&f->c, &r)) != 0) return rc;
            if (r.type == TYPE_ERROR) return fccError(&f->c, &r);
            if (r.type == TYPE_EOF) { freeReply(&r); break; }
            if (r.type == TYPE_STATUS) {
                unsigned char action[2] = {0, 0};
                freeReply(&r);
                if ((rc = sendMsg(&f->c, TYPE_NORMAL, MSG_STATUS, action, 2, 0)) != 0) return rc;
                continue;
            }
            if (r.len >= 12) {
                long long offset = getLong(r.payload);
                long long n = getInt(r.payload + 8);
                if (n > (long long) r.len - 12) n = r.len - 12;
                if (offset != f->seek + got || n < 0 || got + n > want) {
                    freeReply(&r);
                    return fail(ERR_FMSCP_PROTOCOL, "Data out of sequence from the FCC.");
                }
                (*env)->SetByteArrayRegion(env, buffer, got, (jsize) n, (jbyte *) r.payload + 12);
                got += (jint) n;
            }
            freeReply(&r);
        }
    }
    f->seek += got;
    (*env)->SetIntArrayRegion(env, jread, 0, 1, &got);
    return 0;
}

JNIEXPORT jint JNICALL FCPX(FCCCloseFile)(JNIEnv *env, jobject self, jlong handle)
{
    openFile *f = fileOf(handle);
    if (f == NULL) return fail(ERR_FMSCP_BAD_HANDLE, "Bad file handle.");
    closeHandle(&f->c, f->fccHandle);
    disconnectFCC(&f->c);
    pthread_mutex_lock(&lock);
    f->used = 0;
    pthread_mutex_unlock(&lock);
    return 0;
}
