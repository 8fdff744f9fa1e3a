/*
 * STAND-IN for the native segment cache library FmsJavaCache (loaded by
 * com.teamcenter.fms.fmscache.FMSCache as "FmsJavaCache" + FMSLibTag suffix,
 * i.e. libFmsJavaCache64.so on 64-bit Linux). The original library cannot be
 * had; this is a small working replacement written from the Java callers.
 *
 * It keeps a file-backed segment store in the cache directory:
 *   fms.seg        base segment file, maximumNumberOfSegments slots of 16 KiB
 *   fms<N>.ext     extent files (maxExtensionFiles of extensionFileMB each), made when needed
 *   fms.mf         the index (files by GUID, their size, age and segment -> slot map, counters)
 *   fms.lck        lock file (flock) for caches opened in shared mode; each handle attached in
 *                  shared mode also holds a write lock (fcntl open file description lock, which the
 *                  kernel drops when its process ends) on one byte of it past byte 0, and these
 *                  locks are the count of clients attached now
 * Layout of fms.mf (native int64 words): magic "FMSJC001", clients, generation,
 * filePages, segments, hashPages, extFiles, extMB, hits, misses, tick, nextSerial,
 * hiwater, nfree, nfiles, then nfree free slot numbers, then per file: guid length,
 * guid bytes, size, age tick, serial, number of segments, then (segment, slot, length)
 * for each of them.
 * A file takes one 512-byte file page per 35 segments (at least one); when pages or
 * segments run out the least recently used files are dropped. A file "pointer" handed
 * to Java is the file's serial number (0 = not found).
 */
#define _GNU_SOURCE
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <errno.h>
#include <fcntl.h>
#include <unistd.h>
#include <dirent.h>
#include <pthread.h>
#include <sys/file.h>
#include <sys/stat.h>

#define SEG 16384
#define SEGS_PER_PAGE 35
#define HASH_PER_PAGE 128
#define CLIENT_SLOTS 1024

/* error codes as in FMSCache */
#define E_NULL_POINTER (-2)
#define E_HEADER_SIZE (-5)
#define E_NO_META_NO_CREATE (-11)
#define E_CANNOT_OPEN_FOR_MAPPING (-12)
#define E_CANNOT_CREATE_META (-10)
#define E_CANNOT_CLOSE_META (-22)
#define E_CANNOT_CREATE_SEG (-38)
#define E_OUT_OF_SEGMENTS (-60)
#define E_HASH_ENTRY_MISSING (-70)
#define E_FILE_NOT_IN_HASH (-71)
#define E_NULL_PARAM (-76)
#define E_SEG_TWICE (-82)
#define E_SEG_ALLOC_AND_FREE (-83)
#define E_CANNOT_OPEN_EXTENT (-85)
#define E_CANNOT_OBTAIN_LOCK (-100)
#define E_CANNOT_RELEASE_LOCK (-99)
#define E_NOT_CLEANLY_CLOSED (-103)
#define E_OUT_OF_MEMORY (-110)
#define E_NOT_INITIALIZED (-111)
#define E_SIZE_TOO_LARGE (-113)
#define E_NO_STRING_CLASS (-115)
#define E_META_PAGE_SIZE (-8)

typedef long long i64;

typedef struct fentry {
    char *guid;
    i64 size, atime, serial;
    i64 nmap, nsegs;           /* map length, segments present */
    i64 *slot;                 /* -1 = absent */
    int *len;
    struct fentry *hnext, *snext;
    i64 idx;                   /* position in files[] */
} fentry;

typedef struct cache {
    pthread_mutex_t mu;
    int shared;
    char dir[4096];
    i64 filePages, segs, hashPages, extFiles, extMB, segsPerExt, totalSlots;
    i64 hsize;
    fentry **hash, **shash;
    fentry **files; i64 nfiles, capfiles;
    i64 usedPages, usedSlots;
    i64 hiwater; i64 *freeSlots; i64 nfree, capfree;
    i64 hits, misses, tick, nextSerial, clients, gen;
    int segfd; int *extfd;
    int lockfd, lockDepth, dirty;
} cache;

/* ---------- small helpers ---------- */

static unsigned long long hstr(const char *s) {
    unsigned long long h = 1469598103934665603ULL;
    while (*s) { h ^= (unsigned char)*s++; h *= 1099511628211ULL; }
    return h;
}

static void path(cache *c, char *out, const char *name) {
    snprintf(out, 4200, "%s/%s", c->dir, name);
}

static i64 pagesFor(i64 nsegs) { return 1 + nsegs / SEGS_PER_PAGE; }

static fentry *findGuid(cache *c, const char *g) {
    fentry *e = c->hash[hstr(g) % c->hsize];
    while (e && strcmp(e->guid, g) != 0) e = e->hnext;
    return e;
}

static fentry *findSerial(cache *c, i64 s) {
    fentry *e;
    if (s <= 0) return NULL;
    e = c->shash[(unsigned long long)s % c->hsize];
    while (e && e->serial != s) e = e->snext;
    return e;
}

static void linkEntry(cache *c, fentry *e) {
    unsigned long long h = hstr(e->guid) % c->hsize, s = (unsigned long long)e->serial % c->hsize;
    e->hnext = c->hash[h]; c->hash[h] = e;
    e->snext = c->shash[s]; c->shash[s] = e;
    if (c->nfiles == c->capfiles) {
        c->capfiles = c->capfiles ? c->capfiles * 2 : 64;
        c->files = realloc(c->files, sizeof(fentry *) * c->capfiles);
    }
    e->idx = c->nfiles;
    c->files[c->nfiles++] = e;
    c->usedPages += pagesFor(e->nsegs);
}

static void pushFree(cache *c, i64 slot) {
    if (c->nfree == c->capfree) {
        c->capfree = c->capfree ? c->capfree * 2 : 1024;
        c->freeSlots = realloc(c->freeSlots, sizeof(i64) * c->capfree);
    }
    c->freeSlots[c->nfree++] = slot;
}

static void freeEntry(fentry *e) { free(e->guid); free(e->slot); free(e->len); free(e); }

static void removeEntry(cache *c, fentry *e) {
    fentry **p = &c->hash[hstr(e->guid) % c->hsize];
    i64 i;
    while (*p && *p != e) p = &(*p)->hnext;
    if (*p) *p = e->hnext;
    p = &c->shash[(unsigned long long)e->serial % c->hsize];
    while (*p && *p != e) p = &(*p)->snext;
    if (*p) *p = e->snext;
    for (i = 0; i < e->nmap; i++)
        if (e->slot[i] >= 0) { pushFree(c, e->slot[i]); c->usedSlots--; }
    c->usedPages -= pagesFor(e->nsegs);
    c->files[e->idx] = c->files[c->nfiles - 1];
    c->files[e->idx]->idx = e->idx;
    c->nfiles--;
    freeEntry(e);
    c->dirty = 1;
}

static fentry *newEntry(cache *c, const char *g, i64 size, i64 serial) {
    fentry *e = calloc(1, sizeof(fentry));
    if (!e) return NULL;
    e->guid = strdup(g);
    e->size = size;
    e->serial = serial;
    e->atime = ++c->tick;
    return e;
}

static int growMap(fentry *e, i64 n) {
    i64 i, cap = e->nmap;
    if (n <= cap) return 0;
    if (cap == 0) cap = 4;
    while (cap < n) cap *= 2;
    e->slot = realloc(e->slot, sizeof(i64) * cap);
    e->len = realloc(e->len, sizeof(int) * cap);
    if (!e->slot || !e->len) return E_OUT_OF_MEMORY;
    for (i = e->nmap; i < cap; i++) { e->slot[i] = -1; e->len[i] = 0; }
    e->nmap = cap;
    return 0;
}

static fentry *oldest(cache *c, fentry *except) {
    fentry *o = NULL; i64 i;
    for (i = 0; i < c->nfiles; i++) {
        fentry *e = c->files[i];
        if (e != except && (!o || e->atime < o->atime)) o = e;
    }
    return o;
}

/* file descriptor and offset of a slot */
static int slotLoc(cache *c, i64 slot, off_t *off) {
    if (slot < c->segs) { *off = (off_t)slot * SEG; return c->segfd; }
    slot -= c->segs;
    {
        i64 ext = slot / c->segsPerExt;
        if (ext >= c->extFiles) return -1;
        if (c->extfd[ext] < 0) {
            char p[4200], n[64];
            snprintf(n, sizeof n, "fms%lld.ext", ext);
            path(c, p, n);
            c->extfd[ext] = open(p, O_RDWR | O_CREAT, 0600);
        }
        *off = (off_t)(slot % c->segsPerExt) * SEG;
        return c->extfd[ext];
    }
}

static i64 countExtentFiles(cache *c) {
    i64 i, n = 0; char p[4200], nm[64]; struct stat st;
    for (i = 0; i < c->extFiles; i++) {
        snprintf(nm, sizeof nm, "fms%lld.ext", i);
        path(c, p, nm);
        if (c->extfd[i] >= 0 || stat(p, &st) == 0) n++;
    }
    return n;
}

/* ---------- index persistence ---------- */

static int wr(FILE *f, i64 v) { return fwrite(&v, sizeof v, 1, f) == 1 ? 0 : -1; }
static int rd(FILE *f, i64 *v) { return fread(v, sizeof *v, 1, f) == 1 ? 0 : -1; }

static int saveIndex(cache *c) {
    char p[4200], t[4300]; FILE *f; i64 i, j; int bad = 0;
    path(c, p, "fms.mf");
    snprintf(t, sizeof t, "%s.tmp", p);
    f = fopen(t, "wb");
    if (!f) return E_CANNOT_CREATE_META;
    bad |= fwrite("FMSJC001", 8, 1, f) != 1;
    bad |= wr(f, c->clients) | wr(f, c->gen) | wr(f, c->filePages) | wr(f, c->segs) | wr(f, c->hashPages)
         | wr(f, c->extFiles) | wr(f, c->extMB) | wr(f, c->hits) | wr(f, c->misses) | wr(f, c->tick)
         | wr(f, c->nextSerial) | wr(f, c->hiwater) | wr(f, c->nfree) | wr(f, c->nfiles);
    for (i = 0; i < c->nfree; i++) bad |= wr(f, c->freeSlots[i]);
    for (i = 0; i < c->nfiles; i++) {
        fentry *e = c->files[i];
        i64 gl = (i64)strlen(e->guid);
        bad |= wr(f, gl);
        bad |= fwrite(e->guid, 1, gl, f) != (size_t)gl;
        bad |= wr(f, e->size) | wr(f, e->atime) | wr(f, e->serial) | wr(f, e->nsegs);
        for (j = 0; j < e->nmap; j++)
            if (e->slot[j] >= 0) bad |= wr(f, j) | wr(f, e->slot[j]) | wr(f, e->len[j]);
    }
    if (fclose(f) != 0) bad = 1;
    if (bad || rename(t, p) != 0) { unlink(t); return E_CANNOT_CLOSE_META; }
    c->dirty = 0;
    return 0;
}

static void dropAll(cache *c) {
    while (c->nfiles > 0) removeEntry(c, c->files[c->nfiles - 1]);
    c->nfree = 0; c->hiwater = 0; c->usedSlots = 0; c->usedPages = 0;
}

/* reads fms.mf; 1 = no index file, 0 = read, <0 error */
static int loadIndex(cache *c, int checkGeometry) {
    char p[4200], magic[8]; FILE *f; i64 v[14], i, j;
    path(c, p, "fms.mf");
    f = fopen(p, "rb");
    if (!f) return 1;
    if (fread(magic, 8, 1, f) != 1 || memcmp(magic, "FMSJC001", 8) != 0) { fclose(f); return E_HEADER_SIZE; }
    for (i = 0; i < 14; i++) if (rd(f, &v[i])) { fclose(f); return E_HEADER_SIZE; }
    if (checkGeometry && (v[2] != c->filePages || v[3] != c->segs || v[4] != c->hashPages
                          || v[5] != c->extFiles || v[6] != c->extMB)) { fclose(f); return E_HEADER_SIZE; }
    dropAll(c);
    c->clients = v[0]; c->gen = v[1]; c->hits = v[7]; c->misses = v[8]; c->tick = v[9];
    c->nextSerial = v[10]; c->hiwater = v[11];
    for (i = 0; i < v[12]; i++) { i64 s; if (rd(f, &s)) goto bad; pushFree(c, s); }
    for (i = 0; i < v[13]; i++) {
        i64 gl, size, atime, serial, n; char *g; fentry *e;
        if (rd(f, &gl) || gl < 0 || gl > 65536) goto bad;
        g = malloc(gl + 1);
        if (fread(g, 1, gl, f) != (size_t)gl) { free(g); goto bad; }
        g[gl] = 0;
        if (rd(f, &size) || rd(f, &atime) || rd(f, &serial) || rd(f, &n)) { free(g); goto bad; }
        e = newEntry(c, g, size, serial);
        free(g);
        e->atime = atime;
        for (j = 0; j < n; j++) {
            i64 sn, sl, ln;
            if (rd(f, &sn) || rd(f, &sl) || rd(f, &ln) || sn < 0 || growMap(e, sn + 1)) { freeEntry(e); goto bad; }
            e->slot[sn] = sl; e->len[sn] = (int)ln; e->nsegs++; c->usedSlots++;
        }
        linkEntry(c, e);
    }
    fclose(f);
    c->dirty = 0;
    return 0;
bad:
    fclose(f);
    dropAll(c);
    return E_META_PAGE_SIZE;
}

/* ---------- locking (shared mode: flock on fms.lck; always: the handle mutex) ---------- */

static int enter(cache *c) {
    pthread_mutex_lock(&c->mu);
    if (c->shared && c->lockDepth++ == 0) {
        char p[4200], magic[8]; FILE *f; i64 cl, gen = -1;
        if (flock(c->lockfd, LOCK_EX) != 0) { c->lockDepth--; pthread_mutex_unlock(&c->mu); return E_CANNOT_OBTAIN_LOCK; }
        path(c, p, "fms.mf");
        f = fopen(p, "rb");
        if (f) {
            if (fread(magic, 8, 1, f) == 1 && rd(f, &cl) == 0) rd(f, &gen);
            fclose(f);
        }
        if (gen != c->gen) loadIndex(c, 0);   /* another client changed it */
    }
    return 0;
}

static int leave(cache *c) {
    int ret = 0;
    if (c->shared && --c->lockDepth == 0) {
        if (c->dirty) { c->gen++; ret = saveIndex(c); }
        if (flock(c->lockfd, LOCK_UN) != 0 && ret == 0) ret = E_CANNOT_RELEASE_LOCK;
    }
    pthread_mutex_unlock(&c->mu);
    return ret;
}

/* shared mode: the handles attached now, this one included (take: this one takes a free byte first) */
static i64 countClients(cache *c, int take) {
    struct flock l; i64 i, n = 1;
    for (i = 1; i <= CLIENT_SLOTS; i++) {
        memset(&l, 0, sizeof l);
        l.l_type = F_WRLCK; l.l_whence = SEEK_SET; l.l_start = i; l.l_len = 1;
        if (take && fcntl(c->lockfd, F_OFD_SETLK, &l) == 0) take = 0;
        else if (fcntl(c->lockfd, F_OFD_GETLK, &l) == 0 && l.l_type != F_UNLCK) n++;
    }
    return n;
}

static i64 clientsNow(cache *c) {
    if (c->shared) c->clients = countClients(c, 0);
    return c->clients;
}

static int ret2(cache *c, int r) { int l = leave(c); return r != 0 ? r : l; }

#define HANDLE(h) cache *c = (cache *)(intptr_t)(h); if ((h) == -1 || (h) == 0) return E_NOT_INITIALIZED;

/* ---------- slot allocation ---------- */

static int ensurePages(cache *c, fentry *keep, i64 need) {
    while (c->usedPages + need > c->filePages) {
        fentry *o = oldest(c, keep);
        if (!o) return E_OUT_OF_SEGMENTS;
        removeEntry(c, o);
    }
    return 0;
}

static i64 allocSlot(cache *c, fentry *keep) {
    for (;;) {
        if (c->nfree > 0) return c->freeSlots[--c->nfree];
        if (c->hiwater < c->totalSlots) return c->hiwater++;
        {
            fentry *o = oldest(c, keep);
            if (!o) return -1;
            removeEntry(c, o);
        }
    }
}

static void dropSegment(cache *c, fentry *e, i64 seg) {
    i64 before = pagesFor(e->nsegs);
    pushFree(c, e->slot[seg]);
    e->slot[seg] = -1; e->len[seg] = 0; e->nsegs--; c->usedSlots--;
    c->usedPages += pagesFor(e->nsegs) - before;
}

static int addFile(cache *c, const char *g, i64 size, fentry **out) {
    fentry *e = findGuid(c, g);
    int r;
    if (e) { e->size = size; e->atime = ++c->tick; *out = e; c->dirty = 1; return 0; }
    if ((r = ensurePages(c, NULL, 1)) != 0) return r;
    e = newEntry(c, g, size, ++c->nextSerial);
    if (!e) return E_OUT_OF_MEMORY;
    linkEntry(c, e);
    c->dirty = 1;
    *out = e;
    return 0;
}

/* ---------- JNI ---------- */

static char *jstr(JNIEnv *env, jstring s) {
    const char *u; char *r;
    if (!s) return NULL;
    u = (*env)->GetStringUTFChars(env, s, NULL);
    r = strdup(u);
    (*env)->ReleaseStringUTFChars(env, s, u);
    return r;
}

static void removeCacheFiles(cache *c) {
    DIR *d = opendir(c->dir); struct dirent *de; char p[4200];
    if (!d) return;
    while ((de = readdir(d)) != NULL) {
        const char *n = de->d_name; size_t l = strlen(n);
        if (strcmp(n, "fms.mf") == 0 || strcmp(n, "fms.seg") == 0
            || (strncmp(n, "fms", 3) == 0 && l > 4 && strcmp(n + l - 4, ".ext") == 0)) {
            path(c, p, n); unlink(p);
        }
    }
    closedir(d);
}

static void closeFds(cache *c) {
    i64 i;
    if (c->segfd >= 0) close(c->segfd);
    c->segfd = -1;
    for (i = 0; i < c->extFiles; i++) if (c->extfd[i] >= 0) { close(c->extfd[i]); c->extfd[i] = -1; }
}

static void freeCache(cache *c) {
    dropAll(c);
    closeFds(c);
    if (c->lockfd >= 0) close(c->lockfd);
    free(c->hash); free(c->shash); free(c->files); free(c->freeSlots); free(c->extfd);
    pthread_mutex_destroy(&c->mu);
    free(c);
}

JNIEXPORT jint JNICALL Java_com_teamcenter_fms_fmscache_FMSCache_fmsCacheOpen(JNIEnv *env, jobject o,
        jboolean bShared, jstring jdir, jstring jmap, jint numOfFilePages, jint maxSegments, jint hashBlockPages,
        jint maxExtFiles, jint extFileMB, jboolean create, jboolean del, jlongArray keyTag) {
    cache *c; char *dir, p[4200]; int r; i64 i;
    pthread_mutexattr_t a;
    jlong h;
    (void)o; (void)jmap;
    if (!jdir || !keyTag) return E_NULL_PARAM;
    if (numOfFilePages <= 0 || maxSegments <= 0 || hashBlockPages <= 0) return E_HEADER_SIZE;
    c = calloc(1, sizeof(cache));
    if (!c) return E_OUT_OF_MEMORY;
    dir = jstr(env, jdir);
    snprintf(c->dir, sizeof c->dir, "%s", dir);
    free(dir);
    pthread_mutexattr_init(&a);
    pthread_mutexattr_settype(&a, PTHREAD_MUTEX_RECURSIVE);
    pthread_mutex_init(&c->mu, &a);
    c->shared = bShared ? 1 : 0;
    c->filePages = numOfFilePages; c->segs = maxSegments; c->hashPages = hashBlockPages;
    c->extFiles = maxExtFiles > 0 && extFileMB > 0 ? maxExtFiles : 0;
    c->extMB = extFileMB > 0 ? extFileMB : 0;
    c->segsPerExt = c->extMB * (1024 * 1024 / SEG);
    c->totalSlots = c->segs + c->extFiles * c->segsPerExt;
    c->hsize = c->hashPages * HASH_PER_PAGE;
    c->hash = calloc(c->hsize, sizeof(fentry *));
    c->shash = calloc(c->hsize, sizeof(fentry *));
    c->extfd = malloc(sizeof(int) * (c->extFiles + 1));
    c->segfd = -1; c->lockfd = -1;
    if (!c->hash || !c->shash || !c->extfd) { freeCache(c); return E_OUT_OF_MEMORY; }
    for (i = 0; i < c->extFiles; i++) c->extfd[i] = -1;
    mkdir(c->dir, 0700);
    if (c->shared) {
        path(c, p, "fms.lck");
        c->lockfd = open(p, O_RDWR | O_CREAT, 0600);
        if (c->lockfd < 0) { freeCache(c); return E_CANNOT_OPEN_FOR_MAPPING; }
        if (flock(c->lockfd, LOCK_EX) != 0) { freeCache(c); return E_CANNOT_OBTAIN_LOCK; }
    }
    if (del) removeCacheFiles(c);
    r = loadIndex(c, 1);
    if (r == 1 && !create) r = E_NO_META_NO_CREATE;
    else if (r == 1) r = 0;
    else if (r == 0 && !c->shared && c->clients != 0) r = E_NOT_CLEANLY_CLOSED;
    if (r == 0) {
        path(c, p, "fms.seg");
        c->segfd = open(p, O_RDWR | (create ? O_CREAT : 0), 0600);
        if (c->segfd < 0) r = E_CANNOT_CREATE_SEG;
    }
    if (r == 0) {
        c->clients = c->shared ? countClients(c, 1) : c->clients + 1;
        c->gen++;
        r = saveIndex(c);
    }
    if (c->shared) flock(c->lockfd, LOCK_UN);
    if (r != 0) { freeCache(c); return r; }
    h = (jlong)(intptr_t)c;
    (*env)->SetLongArrayRegion(env, keyTag, 0, 1, &h);
    return 0;
}

JNIEXPORT jint JNICALL Java_com_teamcenter_fms_fmscache_FMSCache_fmsCacheClose(JNIEnv *env, jobject o, jboolean bShared, jlong h) {
    int r;
    HANDLE(h)
    (void)env; (void)o; (void)bShared;
    pthread_mutex_lock(&c->mu);
    if (c->shared) {
        c->lockDepth = 0;
        if (flock(c->lockfd, LOCK_EX) != 0) { pthread_mutex_unlock(&c->mu); return E_CANNOT_OBTAIN_LOCK; }
        loadIndex(c, 0);
        clientsNow(c);
    }
    if (c->clients > 0) c->clients--;
    c->gen++;
    r = saveIndex(c);
    if (c->shared) flock(c->lockfd, LOCK_UN);
    pthread_mutex_unlock(&c->mu);
    freeCache(c);
    return r;
}

JNIEXPORT jobject JNICALL Java_com_teamcenter_fms_fmscache_FMSCache_fmsCacheGetByteBuffer(JNIEnv *env, jobject o, jlongArray handles) {
    void *mem = NULL; jlong h;
    (void)o;
    if (posix_memalign(&mem, 4096, SEG) != 0) return NULL;
    memset(mem, 0, SEG);
    h = (jlong)(intptr_t)mem;
    if (handles) (*env)->SetLongArrayRegion(env, handles, 0, 1, &h);
    return (*env)->NewDirectByteBuffer(env, mem, SEG);
}

JNIEXPORT void JNICALL Java_com_teamcenter_fms_fmscache_FMSCache_fmsCacheFreeByteBuffer(JNIEnv *env, jobject o, jobject bb, jlong h) {
    (void)env; (void)o; (void)bb;
    if (h != 0 && h != -1) free((void *)(intptr_t)h);
}

JNIEXPORT jint JNICALL Java_com_teamcenter_fms_fmscache_FMSCache_fmsCacheAddFile(JNIEnv *env, jobject o, jlong h, jstring jg, jlong size, jlongArray out) {
    char *g; fentry *e = NULL; int r; jlong s;
    HANDLE(h)
    (void)o;
    if (!jg || !out) return E_NULL_PARAM;
    if ((r = enter(c)) != 0) return r;
    g = jstr(env, jg);
    r = addFile(c, g, size, &e);
    free(g);
    if (r == 0) { s = e->serial; (*env)->SetLongArrayRegion(env, out, 0, 1, &s); }
    return ret2(c, r);
}

JNIEXPORT jint JNICALL Java_com_teamcenter_fms_fmscache_FMSCache_fmsCacheAdjustFileSize(JNIEnv *env, jobject o, jboolean bShared, jlong h, jstring jg, jlong size) {
    char *g; fentry *e; int r; i64 i;
    HANDLE(h)
    (void)o; (void)bShared;
    if (!jg) return E_NULL_PARAM;
    if ((r = enter(c)) != 0) return r;
    g = jstr(env, jg);
    e = findGuid(c, g);
    free(g);
    if (!e) return ret2(c, E_HASH_ENTRY_MISSING);
    e->size = size;
    for (i = (size + SEG - 1) / SEG; i < e->nmap; i++) if (i >= 0 && e->slot[i] >= 0) dropSegment(c, e, i);
    c->dirty = 1;
    return ret2(c, 0);
}

JNIEXPORT jint JNICALL Java_com_teamcenter_fms_fmscache_FMSCache_fmsCachePrintHash(JNIEnv *env, jobject o, jboolean bShared, jlong h) {
    i64 b; int r;
    HANDLE(h)
    (void)env; (void)o; (void)bShared;
    if ((r = enter(c)) != 0) return r;
    printf("FMS cache %s hash table: %lld buckets, %lld entries\n", c->dir, c->hsize, c->nfiles);
    for (b = 0; b < c->hsize; b++) {
        fentry *e = c->hash[b];
        if (!e) continue;
        printf("  [%lld]", b);
        for (; e; e = e->hnext) printf(" %s", e->guid);
        printf("\n");
    }
    fflush(stdout);
    return ret2(c, 0);
}

JNIEXPORT jint JNICALL Java_com_teamcenter_fms_fmscache_FMSCache_fmsWriteBlockGuid(JNIEnv *env, jobject o, jboolean bShared, jlong h,
        jstring jg, jlong fileSize, jlong bufHandle, jint segNum, jint lenUsed) {
    char *g; fentry *e = NULL; int r, fd; i64 slot, before; off_t off;
    HANDLE(h)
    (void)o; (void)bShared;
    if (!jg || bufHandle == 0 || bufHandle == -1) return E_NULL_PARAM;
    if (lenUsed < 0 || lenUsed > SEG) return E_SIZE_TOO_LARGE;
    if (segNum < 0) return -57;
    if ((r = enter(c)) != 0) return r;
    g = jstr(env, jg);
    e = findGuid(c, g);
    if (!e) r = addFile(c, g, fileSize, &e);
    free(g);
    if (r != 0) return ret2(c, r);
    e->size = fileSize;
    e->atime = ++c->tick;
    if ((r = growMap(e, (i64)segNum + 1)) != 0) return ret2(c, r);
    if (e->slot[segNum] < 0) {
        before = pagesFor(e->nsegs);
        if (pagesFor(e->nsegs + 1) > before && (r = ensurePages(c, e, 1)) != 0) return ret2(c, r);
        slot = allocSlot(c, e);
        if (slot < 0) return ret2(c, E_OUT_OF_SEGMENTS);
        e->slot[segNum] = slot; e->nsegs++; c->usedSlots++;
        c->usedPages += pagesFor(e->nsegs) - before;
    }
    fd = slotLoc(c, e->slot[segNum], &off);
    if (fd < 0) { dropSegment(c, e, segNum); return ret2(c, E_CANNOT_OPEN_EXTENT); }
    if (pwrite(fd, (void *)(intptr_t)bufHandle, lenUsed, off) != lenUsed) { dropSegment(c, e, segNum); return ret2(c, E_CANNOT_CREATE_SEG); }
    e->len[segNum] = lenUsed;
    c->dirty = 1;
    return ret2(c, 0);
}

JNIEXPORT jint JNICALL Java_com_teamcenter_fms_fmscache_FMSCache_fmsCacheFileSize(JNIEnv *env, jobject o, jlong h, jstring jg, jlongArray out) {
    char *g; fentry *e; int r; jlong s;
    HANDLE(h)
    (void)o;
    if (!jg || !out) return E_NULL_PARAM;
    if ((r = enter(c)) != 0) return r;
    g = jstr(env, jg);
    e = findGuid(c, g);
    free(g);
    s = e ? e->size : -1; /* the callers read -1 as "not in the cache" */
    (*env)->SetLongArrayRegion(env, out, 0, 1, &s);
    return ret2(c, 0);
}

JNIEXPORT jint JNICALL Java_com_teamcenter_fms_fmscache_FMSCache_fmsCacheFindFile(JNIEnv *env, jobject o, jlong h, jstring jg, jlongArray out) {
    char *g; fentry *e; int r; jlong v[2] = {0, 0};
    HANDLE(h)
    (void)o;
    if (!jg || !out) return E_NULL_PARAM;
    if ((r = enter(c)) != 0) return r;
    g = jstr(env, jg);
    e = findGuid(c, g);
    free(g);
    if (e) { v[0] = e->serial; v[1] = e->size; }
    (*env)->SetLongArrayRegion(env, out, 0, (*env)->GetArrayLength(env, out) >= 2 ? 2 : 1, v);
    return ret2(c, 0);
}

static int readSeg(cache *c, fentry *e, i64 bufHandle, int segNum, int missing) {
    int fd; off_t off; int len;
    if (!e || segNum < 0 || segNum >= e->nmap || e->slot[segNum] < 0) { c->misses++; return missing; }
    len = e->len[segNum];
    fd = slotLoc(c, e->slot[segNum], &off);
    if (fd < 0 || pread(fd, (void *)(intptr_t)bufHandle, len, off) != len) { c->misses++; return missing; }
    e->atime = ++c->tick;
    c->hits++;
    return len;
}

JNIEXPORT jint JNICALL Java_com_teamcenter_fms_fmscache_FMSCache_fmsCacheReadBlock(JNIEnv *env, jobject o, jlong h, jlong fsp, jlong bufHandle, jint segNum) {
    int r;
    HANDLE(h)
    (void)env; (void)o;
    if (bufHandle == 0 || bufHandle == -1) return E_NULL_PARAM;
    if ((r = enter(c)) != 0) return r;
    r = readSeg(c, findSerial(c, fsp), bufHandle, segNum, 0);
    return ret2(c, r);
}

JNIEXPORT jint JNICALL Java_com_teamcenter_fms_fmscache_FMSCache_fmsCacheReadBlockGuid(JNIEnv *env, jobject o, jboolean bShared, jlong h,
        jstring jg, jlong bufHandle, jint segNum) {
    char *g; int r;
    HANDLE(h)
    (void)o; (void)bShared;
    if (!jg || bufHandle == 0 || bufHandle == -1) return E_NULL_PARAM;
    if ((r = enter(c)) != 0) return r;
    g = jstr(env, jg);
    r = readSeg(c, findGuid(c, g), bufHandle, segNum, -1);
    free(g);
    return ret2(c, r);
}

JNIEXPORT jint JNICALL Java_com_teamcenter_fms_fmscache_FMSCache_fmsCacheGetInfo(JNIEnv *env, jobject o, jboolean bShared, jlong h, jlongArray info) {
    jlong v[26]; int r, i; i64 inExt = 0, j;
    HANDLE(h)
    (void)o; (void)bShared;
    if (!info) return E_NULL_PARAM;
    if ((r = enter(c)) != 0) return r;
    for (i = 0; i < c->nfiles; i++)
        for (j = 0; j < c->files[i]->nmap; j++) if (c->files[i]->slot[j] >= c->segs) inExt++;
    v[0] = c->filePages;                    /* max file pages */
    v[1] = c->segs;                         /* max segments (base segment file) */
    v[2] = c->hashPages;                    /* hash block pages */
    v[3] = c->extFiles;                     /* max extent files */
    v[4] = c->extMB;                        /* extent file size MB */
    v[5] = c->extMB * 1024 * 1024;          /* extent file size bytes */
    v[6] = c->segsPerExt;                   /* segments per extent file */
    v[7] = c->segs * SEG;                   /* segment file size bytes */
    v[8] = c->extFiles * c->segsPerExt;     /* max extent segments */
    v[9] = c->extFiles * c->extMB;          /* max extent MBs */
    v[10] = c->totalSlots;                  /* max total segments */
    v[11] = c->hsize;                       /* hash table size */
    v[12] = c->nfiles;                      /* hash entries */
    v[13] = c->usedSlots;                   /* segment entries */
    v[14] = c->nfiles;                      /* files */
    v[15] = c->usedPages;                   /* used file pages */
    v[16] = c->filePages - c->usedPages;    /* free file pages */
    v[17] = c->usedSlots;                   /* used segment entries */
    v[18] = c->totalSlots - c->usedSlots;   /* free segment entries */
    v[19] = countExtentFiles(c);            /* extent files present */
    v[20] = inExt;                          /* segments in extents */
    v[21] = c->hits;
    v[22] = c->misses;
    v[23] = c->filePages ? c->usedPages * 100 / c->filePages : 0;
    v[24] = c->totalSlots ? c->usedSlots * 100 / c->totalSlots : 0;
    v[25] = clientsNow(c);
    (*env)->SetLongArrayRegion(env, info, 0, (*env)->GetArrayLength(env, info) < 26 ? (*env)->GetArrayLength(env, info) : 26, v);
    return ret2(c, 0);
}

JNIEXPORT jint JNICALL Java_com_teamcenter_fms_fmscache_FMSCache_fmsCacheDeleteFile(JNIEnv *env, jobject o, jboolean bShared, jlong h, jstring jg) {
    char *g; fentry *e; int r;
    HANDLE(h)
    (void)o; (void)bShared;
    if (!jg) return E_NULL_PARAM;
    if ((r = enter(c)) != 0) return r;
    g = jstr(env, jg);
    e = findGuid(c, g);
    free(g);
    if (!e) return ret2(c, E_HASH_ENTRY_MISSING);
    removeEntry(c, e);
    return ret2(c, 0);
}

JNIEXPORT jint JNICALL Java_com_teamcenter_fms_fmscache_FMSCache_fmsCachePrintInfo(JNIEnv *env, jobject o, jboolean bShared, jlong h) {
    int r;
    HANDLE(h)
    (void)env; (void)o; (void)bShared;
    if ((r = enter(c)) != 0) return r;
    printf("FMS cache %s: %lld files, %lld/%lld file pages, %lld/%lld segments, %lld hits, %lld misses, %lld clients\n",
           c->dir, c->nfiles, c->usedPages, c->filePages, c->usedSlots, c->totalSlots, c->hits, c->misses, clientsNow(c));
    fflush(stdout);
    return ret2(c, 0);
}

JNIEXPORT jint JNICALL Java_com_teamcenter_fms_fmscache_FMSCache_fmsCacheDeleteOldest(JNIEnv *env, jobject o, jboolean bShared, jlong h) {
    fentry *e; int r;
    HANDLE(h)
    (void)env; (void)o; (void)bShared;
    if ((r = enter(c)) != 0) return r;
    e = oldest(c, NULL);
    if (!e) return ret2(c, E_HASH_ENTRY_MISSING);
    removeEntry(c, e);
    return ret2(c, 0);
}

JNIEXPORT jint JNICALL Java_com_teamcenter_fms_fmscache_FMSCache_fmsFindNextSegment(JNIEnv *env, jobject o, jlong h, jlong fsp, jint from) {
    fentry *e; int r; i64 i;
    HANDLE(h)
    (void)env; (void)o;
    if ((r = enter(c)) != 0) return r;
    e = findSerial(c, fsp);
    r = -1;
    if (e) for (i = from < 0 ? 0 : from; i < e->nmap; i++) if (e->slot[i] >= 0) { r = (int)i; break; }
    return ret2(c, r);
}

JNIEXPORT jint JNICALL Java_com_teamcenter_fms_fmscache_FMSCache_fmsClearCache(JNIEnv *env, jobject o, jboolean bShared, jlong h, jboolean kill) {
    int r; char p[4200]; i64 i, n;
    HANDLE(h)
    (void)env; (void)o; (void)bShared;
    if ((r = enter(c)) != 0) return r;
    dropAll(c);
    c->dirty = 1;
    if (kill) {
        if (c->segfd >= 0 && ftruncate(c->segfd, 0) != 0) r = E_CANNOT_CREATE_SEG;
        for (i = 0; i < c->extFiles; i++) {
            char nm[64];
            if (c->extfd[i] >= 0) { close(c->extfd[i]); c->extfd[i] = -1; }
            snprintf(nm, sizeof nm, "fms%lld.ext", i);
            path(c, p, nm);
            unlink(p);
        }
    }
    n = saveIndex(c);
    if (r == 0) r = (int)n;
    return ret2(c, r);
}

JNIEXPORT jint JNICALL Java_com_teamcenter_fms_fmscache_FMSCache_fmsFileList(JNIEnv *env, jobject o, jboolean bShared, jlong h, jobjectArray out) {
    int r; i64 i; jclass sc; jobjectArray arr;
    HANDLE(h)
    (void)o; (void)bShared;
    if (!out) return E_NULL_PARAM;
    sc = (*env)->FindClass(env, "java/lang/String");
    if (!sc) return E_NO_STRING_CLASS;
    if ((r = enter(c)) != 0) return r;
    if (c->nfiles > 0) {
        arr = (*env)->NewObjectArray(env, (jsize)c->nfiles, sc, NULL);
        if (!arr) return ret2(c, E_OUT_OF_MEMORY);
        for (i = 0; i < c->nfiles; i++) {
            jstring s = (*env)->NewStringUTF(env, c->files[i]->guid);
            (*env)->SetObjectArrayElement(env, arr, (jsize)i, s);
            (*env)->DeleteLocalRef(env, s);
        }
        (*env)->SetObjectArrayElement(env, out, 0, arr);
    }
    return ret2(c, 0);
}

JNIEXPORT jlong JNICALL Java_com_teamcenter_fms_fmscache_FMSCache_fmsFileCount(JNIEnv *env, jobject o, jboolean bShared, jlong h) {
    int r; i64 n;
    HANDLE(h)
    (void)env; (void)o; (void)bShared;
    if ((r = enter(c)) != 0) return r;
    n = c->nfiles;
    r = leave(c);
    return r != 0 ? r : n;
}

JNIEXPORT jint JNICALL Java_com_teamcenter_fms_fmscache_FMSCache_fmsCacheCheckIntegrity(JNIEnv *env, jobject o, jboolean bShared, jlong h) {
    int r = 0; unsigned char *seen; i64 i, j, pages = 0, used = 0;
    HANDLE(h)
    (void)env; (void)o; (void)bShared;
    if ((r = enter(c)) != 0) return r;
    seen = calloc(c->hiwater + 1, 1);
    if (!seen) return ret2(c, E_OUT_OF_MEMORY);
    for (i = 0; i < c->nfree && r == 0; i++) {
        if (c->freeSlots[i] < 0 || c->freeSlots[i] >= c->hiwater) r = -81;
        else if (seen[c->freeSlots[i]]++) r = E_SEG_TWICE;
    }
    for (i = 0; i < c->nfiles && r == 0; i++) {
        fentry *e = c->files[i]; i64 n = 0;
        if (findGuid(c, e->guid) != e) { r = E_FILE_NOT_IN_HASH; break; }
        for (j = 0; j < e->nmap; j++) {
            i64 s = e->slot[j];
            if (s < 0) continue;
            n++;
            if (s >= c->hiwater) { r = -81; break; }
            if (seen[s] == 1) { r = E_SEG_ALLOC_AND_FREE; break; }
            if (seen[s]++) { r = E_SEG_TWICE; break; }
        }
        if (n != e->nsegs && r == 0) r = -59;
        pages += pagesFor(n); used += n;
    }
    free(seen);
    if (r == 0 && (pages != c->usedPages || used != c->usedSlots)) r = -14;
    return ret2(c, r);
}

JNIEXPORT jint JNICALL Java_com_teamcenter_fms_fmscache_FMSCache_fmsLockCache(JNIEnv *env, jobject o, jlong h) {
    HANDLE(h)
    (void)env; (void)o;
    return enter(c);   /* stays held (mutex and flock) until fmsUnlockCache */
}

JNIEXPORT jint JNICALL Java_com_teamcenter_fms_fmscache_FMSCache_fmsUnlockCache(JNIEnv *env, jobject o, jlong h) {
    HANDLE(h)
    (void)env; (void)o;
    if (c->shared && c->lockDepth == 0) return -98;
    return leave(c);
}

JNIEXPORT jint JNICALL Java_com_teamcenter_fms_fmscache_FMSCache_fmsNumClients(JNIEnv *env, jobject o, jlong h) {
    int r; i64 n;
    HANDLE(h)
    (void)env; (void)o;
    if ((r = enter(c)) != 0) return r;
    n = clientsNow(c) > 0 ? c->clients - 1 : 0;   /* the others attached besides this one */
    r = leave(c);
    return r != 0 ? r : (jint)n;
}

JNIEXPORT jint JNICALL Java_com_teamcenter_fms_fmscache_FMSCache_fmsPokeCache(JNIEnv *env, jobject o, jlong h) {
    int r = 0;
    HANDLE(h)
    (void)env; (void)o;
    pthread_mutex_lock(&c->mu);
    if (!c->shared && c->dirty) r = saveIndex(c);   /* checkpoint the index */
    pthread_mutex_unlock(&c->mu);
    return r;
}
