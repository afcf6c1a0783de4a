/*
 * Replacement for the device's native connection stack, which can't be had: the native half of
 * hubissJNI, built by Maven into target/libhubiss.so. One stack a process; it speaks plain text
 * lines to the boot server (../shared/native-stack.md) and keeps its state in <basePath>/hubiss.db.
 */
#include <jni.h>
#include <netdb.h>
#include <pthread.h>
#include <stdarg.h>
#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <sys/socket.h>
#include <time.h>
#include <unistd.h>

#define MAX_SIZE_VALUE 256
#define MAX_SIZE_HOST 128
#define MAX_SIZE_COMPANY 64
#define MAX_SIZE_MODEL 64
#define MAX_SIZE_SERIAL 64
#define MAX_SIZE_BASEPATH 256
#define MAX_SIZE_DEVICEID 64
#define MAX_SIZE_MO_ID 64
#define MAX_SIZE_MO_NAME 64
#define MAX_SIZE_MO_DESC 256
#define MAX_SIZE_MO_VALUE 256
#define MAX_SIZE_ID 64
#define MAX_SIZE_PASSWD 64
#define MAX_SIZE_LOG 512

enum { DISK_DB, MEMORY_DB };
enum { SEC_NONE_MODE, SEC_HDMP_MODE, SEC_TLS_MODE };
enum { PO_NONE };
enum { DT_NONE };
enum { ATTR_NONE, ATTR_READ, ATTR_WRITE, ATTR_EXEC = 4 };

#define JNI(type, name) JNIEXPORT type JNICALL Java_net_alletro_hubiss_ndk_hubissJNI_##name
#define PTR(type, p) ((type *)(intptr_t)(p))

/* JNI writes each '_' of a Java name as '_1', so the macro takes both spellings. */
#define CONSTANT(jname, name) JNI(jint, jname##_1get)(JNIEnv *env, jclass cls) { return name; }
CONSTANT(MAX_1SIZE_1VALUE, MAX_SIZE_VALUE)
CONSTANT(MAX_1SIZE_1HOST, MAX_SIZE_HOST)
CONSTANT(MAX_1SIZE_1COMPANY, MAX_SIZE_COMPANY)
CONSTANT(MAX_1SIZE_1MODEL, MAX_SIZE_MODEL)
CONSTANT(MAX_1SIZE_1SERIAL, MAX_SIZE_SERIAL)
CONSTANT(MAX_1SIZE_1BASEPATH, MAX_SIZE_BASEPATH)
CONSTANT(MAX_1SIZE_1DEVICEID, MAX_SIZE_DEVICEID)
CONSTANT(MAX_1SIZE_1MO_1ID, MAX_SIZE_MO_ID)
CONSTANT(MAX_1SIZE_1MO_1NAME, MAX_SIZE_MO_NAME)
CONSTANT(MAX_1SIZE_1MO_1DESC, MAX_SIZE_MO_DESC)
CONSTANT(MAX_1SIZE_1MO_1VALUE, MAX_SIZE_MO_VALUE)
CONSTANT(MAX_1SIZE_1ID, MAX_SIZE_ID)
CONSTANT(MAX_1SIZE_1PASSWD, MAX_SIZE_PASSWD)
CONSTANT(MAX_1SIZE_1LOG, MAX_SIZE_LOG)
CONSTANT(DISK_1DB, DISK_DB)
CONSTANT(MEMORY_1DB, MEMORY_DB)
CONSTANT(SEC_1NONE_1MODE, SEC_NONE_MODE)
CONSTANT(SEC_1HDMP_1MODE, SEC_HDMP_MODE)
CONSTANT(SEC_1TLS_1MODE, SEC_TLS_MODE)
CONSTANT(PO_1NONE, PO_NONE)
CONSTANT(DT_1NONE, DT_NONE)
CONSTANT(ATTR_1NONE, ATTR_NONE)
CONSTANT(ATTR_1READ, ATTR_READ)
CONSTANT(ATTR_1WRITE, ATTR_WRITE)
CONSTANT(ATTR_1EXEC, ATTR_EXEC)

typedef struct {
  char companyName[MAX_SIZE_COMPANY];
  char modelName[MAX_SIZE_MODEL];
  char serialNum[MAX_SIZE_SERIAL];
} ThingInfoSt;

typedef struct {
  char bootServerHost[MAX_SIZE_HOST];
  int bootServerPort;
  short securityMode;
  char basePath[MAX_SIZE_BASEPATH];
  ThingInfoSt thing;
  char authorizeId[MAX_SIZE_ID];
  char authorizePasswd[MAX_SIZE_PASSWD];
  short databaseType;
} ConnectInfoSt;

typedef struct {
  char id[MAX_SIZE_MO_ID];
  char name[MAX_SIZE_MO_NAME];
  char description[MAX_SIZE_MO_DESC];
  short attribute;
  short dataType;
  short isMultiple;
} ManagedObjectSt;

/* Copies at most size - 1 bytes, never cutting a UTF-8 character, and ends the field. */
static void copy_text(char *dst, size_t size, const char *src) {
  size_t n = src ? strlen(src) : 0;
  if (n > size - 1)
    for (n = size - 1; n > 0 && (src[n] & 0xC0) == 0x80; n--);
  memcpy(dst, src ? src : "", n);
  dst[n] = 0;
}

static const char *chars(JNIEnv *env, jstring s) {
  return s ? (*env)->GetStringUTFChars(env, s, NULL) : NULL;
}

static void release(JNIEnv *env, jstring s, const char *c) {
  if (c) (*env)->ReleaseStringUTFChars(env, s, c);
}

static void set_string(JNIEnv *env, char *dst, size_t size, jstring value) {
  const char *s = chars(env, value);
  copy_text(dst, size, s);
  release(env, value, s);
}

static int null_value(JNIEnv *env, jlong p, const char *type) {
  char msg[80];
  if (p) return 0;
  snprintf(msg, sizeof msg, "Attempt to dereference null %s", type);
  (*env)->ThrowNew(env, (*env)->FindClass(env, "java/lang/NullPointerException"), msg);
  return 1;
}

#define STRING_MEMBER(type, field) \
  JNI(void, type##_1##field##_1set)(JNIEnv *env, jclass cls, jlong p, jobject o, jstring v) { \
    set_string(env, PTR(type, p)->field, sizeof PTR(type, p)->field, v); \
  } \
  JNI(jstring, type##_1##field##_1get)(JNIEnv *env, jclass cls, jlong p, jobject o) { \
    return (*env)->NewStringUTF(env, PTR(type, p)->field); \
  }

#define NUMBER_MEMBER(type, field, jtype) \
  JNI(void, type##_1##field##_1set)(JNIEnv *env, jclass cls, jlong p, jobject o, jtype v) { \
    PTR(type, p)->field = v; \
  } \
  JNI(jtype, type##_1##field##_1get)(JNIEnv *env, jclass cls, jlong p, jobject o) { \
    return PTR(type, p)->field; \
  }

#define NEW_DELETE(type) \
  JNI(jlong, new_1##type)(JNIEnv *env, jclass cls) { return (intptr_t)calloc(1, sizeof(type)); } \
  JNI(void, delete_1##type)(JNIEnv *env, jclass cls, jlong p) { free(PTR(type, p)); }

STRING_MEMBER(ThingInfoSt, companyName)
STRING_MEMBER(ThingInfoSt, modelName)
STRING_MEMBER(ThingInfoSt, serialNum)
NEW_DELETE(ThingInfoSt)

STRING_MEMBER(ConnectInfoSt, bootServerHost)
NUMBER_MEMBER(ConnectInfoSt, bootServerPort, jint)
NUMBER_MEMBER(ConnectInfoSt, securityMode, jshort)
STRING_MEMBER(ConnectInfoSt, basePath)
STRING_MEMBER(ConnectInfoSt, authorizeId)
STRING_MEMBER(ConnectInfoSt, authorizePasswd)
NUMBER_MEMBER(ConnectInfoSt, databaseType, jshort)
NEW_DELETE(ConnectInfoSt)

JNI(void, ConnectInfoSt_1thing_1set)(JNIEnv *env, jclass cls, jlong p, jobject o, jlong t, jobject to) {
  if (!null_value(env, t, "ThingInfoSt")) PTR(ConnectInfoSt, p)->thing = *PTR(ThingInfoSt, t);
}

JNI(jlong, ConnectInfoSt_1thing_1get)(JNIEnv *env, jclass cls, jlong p, jobject o) {
  return (intptr_t)&PTR(ConnectInfoSt, p)->thing;
}

STRING_MEMBER(ManagedObjectSt, id)
STRING_MEMBER(ManagedObjectSt, name)
STRING_MEMBER(ManagedObjectSt, description)
NUMBER_MEMBER(ManagedObjectSt, attribute, jshort)
NUMBER_MEMBER(ManagedObjectSt, dataType, jshort)
NUMBER_MEMBER(ManagedObjectSt, isMultiple, jshort)
NEW_DELETE(ManagedObjectSt)

JNI(jlong, new_1ManagedObjectArray)(JNIEnv *env, jclass cls, jint n) {
  return n < 0 ? 0 : (intptr_t)calloc(n ? n : 1, sizeof(ManagedObjectSt));
}

JNI(void, delete_1ManagedObjectArray)(JNIEnv *env, jclass cls, jlong p, jobject o) {
  free(PTR(ManagedObjectSt, p));
}

JNI(jlong, ManagedObjectArray_1getitem)(JNIEnv *env, jclass cls, jlong p, jobject o, jint i) {
  ManagedObjectSt *copy = malloc(sizeof *copy);
  *copy = PTR(ManagedObjectSt, p)[i];
  return (intptr_t)copy;
}

JNI(void, ManagedObjectArray_1setitem)(JNIEnv *env, jclass cls, jlong p, jobject o, jint i, jlong v, jobject vo) {
  if (!null_value(env, v, "ManagedObjectSt")) PTR(ManagedObjectSt, p)[i] = *PTR(ManagedObjectSt, v);
}

/* The stack: one a process, its state guarded by one lock. */

enum { NONE, INITIALISED, STARTED, PAUSED, STOPPED };

typedef struct { int handle; ThingInfoSt info; } Thing;
typedef struct { int handle, parent, thing; ManagedObjectSt mo; } Object;
typedef struct { int object, index; jlong timestamp; char value[MAX_SIZE_MO_VALUE]; } Value;

static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;
static int state = NONE;
static ConnectInfoSt config;
static Thing *things; /* things[0] is the root thing, handle 1 */
static Object *objects;
static Value *values;
static int thing_count, object_count, value_count, next_handle;
static int sock = -1, reader_left;
static pthread_t reader;
static char *held;
static size_t held_size;
static JavaVM *jvm;
static jobject control_listener, policy_listener;

/* Appends a zeroed element and answers its address. */
#define APPEND(array, count) \
  ((array) = realloc((array), ((count) + 1) * sizeof *(array)), \
   memset(&(array)[count], 0, sizeof *(array)), &(array)[(count)++])

/* Keeps, in order, the elements `it` of the array for which condition holds. */
#define FILTER(array, count, condition) do { \
    int i_, n_ = 0; \
    for (i_ = 0; i_ < (count); i_++) { \
      __typeof__(array) it = &(array)[i_]; \
      if (condition) (array)[n_++] = *it; \
    } \
    (count) = n_; \
  } while (0)

static void write_all(int fd, const char *s, size_t n) {
  ssize_t w;
  while (n > 0 && (w = send(fd, s, n, MSG_NOSIGNAL)) > 0) s += w, n -= w;
}

static void drop_held(void) {
  free(held);
  held = NULL;
  held_size = 0;
}

/* Sends one line: at once while started, held while paused, not at all otherwise. */
static void emit(const char *format, ...) {
  char line[2048];
  va_list args;
  int n;
  if (state != STARTED && state != PAUSED) return;
  va_start(args, format);
  n = vsnprintf(line, sizeof line - 1, format, args);
  va_end(args);
  if (n > (int)sizeof line - 2) n = sizeof line - 2; /* a transaction id from the server may be long */
  line[n++] = '\n';
  if (state == STARTED) {
    write_all(sock, line, n);
  } else {
    held = realloc(held, held_size + n);
    memcpy(held + held_size, line, n);
    held_size += n;
  }
}

static Thing *find_thing(int handle) {
  int i;
  for (i = 0; i < thing_count; i++) if (things[i].handle == handle) return &things[i];
  return NULL;
}

static Object *find_object(int handle) {
  int i;
  for (i = 0; i < object_count; i++) if (objects[i].handle == handle) return &objects[i];
  return NULL;
}

static Object *find_id(int thing, const char *id) {
  int i;
  for (i = 0; i < object_count; i++)
    if (objects[i].thing == thing && !strcmp(objects[i].mo.id, id)) return &objects[i];
  return NULL;
}

static Value *find_value(int object, int index) {
  int i;
  for (i = 0; i < value_count; i++)
    if (values[i].object == object && values[i].index == index) return &values[i];
  return NULL;
}

static void send_thing(Thing *t) {
  emit("THING\t%d\t%s\t%s\t%s", t->handle, t->info.companyName, t->info.modelName, t->info.serialNum);
}

static void send_object(Object *o) {
  emit("MODEL\t%d\t%d\t%d\t%s\t%s\t%s\t%d\t%d\t%d", o->handle, o->parent, o->thing, o->mo.id, o->mo.name,
       o->mo.description, o->mo.attribute, o->mo.dataType, o->mo.isMultiple);
}

static void send_value(Value *v) {
  Object *o = find_object(v->object);
  emit("DATA\t%d\t%s\t%d\t%lld\t%s", o->thing, o->mo.id, v->index, (long long)v->timestamp, v->value);
}

/* Cuts line at its first max - 1 tabs; the last field keeps the rest. */
static int split(char *line, char **fields, int max) {
  int n = 0;
  fields[n++] = line;
  while (n < max && (line = strchr(line, '\t'))) {
    *line++ = 0;
    fields[n++] = line;
  }
  return n;
}

/* The database: a line each thing (T), object (O) and value (V), fields split by tabs. */
static void db_path(char *path, size_t size) {
  snprintf(path, size, "%s/hubiss.db", config.basePath);
}

static void save(void) {
  char path[MAX_SIZE_BASEPATH + 16];
  FILE *f;
  int i;
  if (config.databaseType != DISK_DB) return;
  db_path(path, sizeof path);
  if (!(f = fopen(path, "w"))) return;
  for (i = 1; i < thing_count; i++)
    fprintf(f, "T\t%d\t%s\t%s\t%s\n", things[i].handle, things[i].info.companyName, things[i].info.modelName,
            things[i].info.serialNum);
  for (i = 0; i < object_count; i++)
    fprintf(f, "O\t%d\t%d\t%d\t%d\t%d\t%d\t%s\t%s\t%s\n", objects[i].handle, objects[i].parent, objects[i].thing,
            objects[i].mo.attribute, objects[i].mo.dataType, objects[i].mo.isMultiple, objects[i].mo.id,
            objects[i].mo.name, objects[i].mo.description);
  for (i = 0; i < value_count; i++)
    fprintf(f, "V\t%d\t%d\t%lld\t%s\n", values[i].object, values[i].index, (long long)values[i].timestamp,
            values[i].value);
  fclose(f);
}

static void load(void) {
  char path[MAX_SIZE_BASEPATH + 16], line[2048], *f[10];
  FILE *file;
  Thing *t;
  Object *o;
  Value *v;
  int handle;
  db_path(path, sizeof path);
  if (!(file = fopen(path, "r"))) return;
  while (fgets(line, sizeof line, file)) {
    line[strcspn(line, "\n")] = 0;
    handle = 0;
    if (split(line, f, 2) < 2) continue;
    if (!strcmp(f[0], "T") && split(f[1], f + 1, 4) == 4) {
      t = APPEND(things, thing_count);
      handle = t->handle = atoi(f[1]);
      copy_text(t->info.companyName, MAX_SIZE_COMPANY, f[2]);
      copy_text(t->info.modelName, MAX_SIZE_MODEL, f[3]);
      copy_text(t->info.serialNum, MAX_SIZE_SERIAL, f[4]);
    } else if (!strcmp(f[0], "O") && split(f[1], f + 1, 9) == 9) {
      o = APPEND(objects, object_count);
      handle = o->handle = atoi(f[1]);
      o->parent = atoi(f[2]);
      o->thing = atoi(f[3]);
      o->mo.attribute = atoi(f[4]);
      o->mo.dataType = atoi(f[5]);
      o->mo.isMultiple = atoi(f[6]);
      copy_text(o->mo.id, MAX_SIZE_MO_ID, f[7]);
      copy_text(o->mo.name, MAX_SIZE_MO_NAME, f[8]);
      copy_text(o->mo.description, MAX_SIZE_MO_DESC, f[9]);
    } else if (!strcmp(f[0], "V") && split(f[1], f + 1, 4) == 4 && find_object(atoi(f[1]))) {
      v = APPEND(values, value_count);
      v->object = atoi(f[1]);
      v->index = atoi(f[2]);
      v->timestamp = atoll(f[3]);
      copy_text(v->value, MAX_SIZE_MO_VALUE, f[4]);
    }
    if (handle >= next_handle) next_handle = handle + 1;
  }
  fclose(file);
}

static void call_listener(JNIEnv *env, char **f) {
  int control = !strcmp(f[0], "CONTROL");
  jobject listener;
  jmethodID method;
  jint rc = -1;
  pthread_mutex_lock(&lock);
  listener = (*env)->NewLocalRef(env, control ? control_listener : policy_listener);
  pthread_mutex_unlock(&lock);
  /* Called without the lock, so that the listener may call into the stack. */
  if (listener && control) {
    method = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, listener), "handleControl",
                                 "(ILjava/lang/String;ILjava/lang/String;)I");
    rc = (*env)->CallIntMethod(env, listener, method, atoi(f[1]), (*env)->NewStringUTF(env, f[2]), atoi(f[3]),
                               (*env)->NewStringUTF(env, f[4]));
  } else if (listener) {
    method = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, listener), "handlePolicy",
                                 "(IIILjava/lang/String;)I");
    rc = (*env)->CallIntMethod(env, listener, method, atoi(f[1]), atoi(f[2]), atoi(f[3]),
                               (*env)->NewStringUTF(env, f[4]));
  }
  if ((*env)->ExceptionCheck(env)) {
    (*env)->ExceptionClear(env);
    rc = -1;
  }
  pthread_mutex_lock(&lock);
  emit("RESULT\t%s\t%d", control ? f[2] : f[3], rc);
  pthread_mutex_unlock(&lock);
}

/* The reader thread: answers the server's CONTROL and POLICY lines until the connection ends. */
static void *read_server(void *arg) {
  int fd = (int)(intptr_t)arg;
  char buffer[4096], *line, *end, *f[5];
  size_t used = 0;
  ssize_t n;
  JNIEnv *env;
  (*jvm)->AttachCurrentThreadAsDaemon(jvm, (void **)&env, NULL);
  while ((n = recv(fd, buffer + used, sizeof buffer - 1 - used, 0)) > 0) {
    used += n;
    buffer[used] = 0;
    for (line = buffer; (end = strchr(line, '\n')); line = end + 1) {
      *end = 0;
      (*env)->PushLocalFrame(env, 8);
      if (split(line, f, 5) == 5 && (!strcmp(f[0], "CONTROL") || !strcmp(f[0], "POLICY"))) call_listener(env, f);
      (*env)->PopLocalFrame(env, NULL);
    }
    used -= line - buffer;
    memmove(buffer, line, used);
    if (used == sizeof buffer - 1) used = 0; /* drops a line longer than the buffer */
  }
  /* Whoever comes last, this thread or StackStop, closes the connection. */
  pthread_mutex_lock(&lock);
  if (sock == fd) reader_left = 1;
  else close(fd);
  pthread_mutex_unlock(&lock);
  (*jvm)->DetachCurrentThread(jvm);
  return NULL;
}

static int connect_to(const char *host, int port) {
  struct addrinfo hints = { 0 }, *list, *a;
  char service[16];
  int fd = -1;
  hints.ai_socktype = SOCK_STREAM;
  snprintf(service, sizeof service, "%d", port);
  if (getaddrinfo(host, service, &hints, &list)) return -1;
  for (a = list; a && fd < 0; a = a->ai_next) {
    fd = socket(a->ai_family, a->ai_socktype, a->ai_protocol);
    if (fd >= 0 && connect(fd, a->ai_addr, a->ai_addrlen)) {
      close(fd);
      fd = -1;
    }
  }
  freeaddrinfo(list);
  return fd;
}

JNI(jint, GetRootHandle)(JNIEnv *env, jclass cls) {
  return state == NONE ? -1 : 1;
}

JNI(jint, StackInit)(JNIEnv *env, jclass cls, jlong p, jobject o) {
  int rc = -1;
  pthread_mutex_lock(&lock);
  if (p && state == NONE) {
    config = *PTR(ConnectInfoSt, p);
    APPEND(things, thing_count)->handle = 1;
    things[0].info = config.thing;
    next_handle = 2;
    if (config.databaseType == DISK_DB) load();
    state = INITIALISED;
    rc = 0;
  }
  pthread_mutex_unlock(&lock);
  return rc;
}

JNI(jint, StackStart)(JNIEnv *env, jclass cls) {
  int i, fd, rc = -1;
  pthread_mutex_lock(&lock);
  if ((state == INITIALISED || state == STOPPED) &&
      (fd = connect_to(config.bootServerHost, config.bootServerPort)) >= 0) {
    (*env)->GetJavaVM(env, &jvm);
    sock = fd;
    reader_left = 0;
    state = STARTED;
    emit("HELLO\t%s\t%s\t%d\t%d\t1\t%s\t%s\t%s", config.authorizeId, config.authorizePasswd, config.securityMode,
         config.databaseType, things[0].info.companyName, things[0].info.modelName, things[0].info.serialNum);
    for (i = 1; i < thing_count; i++) send_thing(&things[i]);
    for (i = 0; i < object_count; i++) send_object(&objects[i]);
    for (i = 0; i < value_count; i++) send_value(&values[i]);
    rc = pthread_create(&reader, NULL, read_server, (void *)(intptr_t)fd) ? -1 : 0;
    if (rc) {
      close(fd);
      sock = -1;
      state = STOPPED;
    }
  }
  pthread_mutex_unlock(&lock);
  return rc;
}

JNI(jint, StackPause)(JNIEnv *env, jclass cls) {
  int rc = -1;
  pthread_mutex_lock(&lock);
  if (state == STARTED) {
    state = PAUSED;
    rc = 0;
  }
  pthread_mutex_unlock(&lock);
  return rc;
}

JNI(jint, StackResume)(JNIEnv *env, jclass cls) {
  int rc = -1;
  pthread_mutex_lock(&lock);
  if (state == PAUSED) {
    state = STARTED;
    write_all(sock, held, held_size);
    drop_held();
    rc = 0;
  }
  pthread_mutex_unlock(&lock);
  return rc;
}

JNI(jint, StackStop)(JNIEnv *env, jclass cls) {
  int fd, left;
  pthread_t thread;
  pthread_mutex_lock(&lock);
  if (state != STARTED && state != PAUSED) {
    pthread_mutex_unlock(&lock);
    return -1;
  }
  write_all(sock, "BYE\n", 4);
  shutdown(sock, SHUT_RDWR);
  fd = sock;
  left = reader_left;
  thread = reader;
  sock = -1;
  state = STOPPED;
  drop_held();
  pthread_mutex_unlock(&lock);
  if (left) close(fd);
  /* A listener may stop the stack from the reader thread itself. */
  if (pthread_equal(thread, pthread_self())) pthread_detach(thread);
  else pthread_join(thread, NULL);
  return 0;
}

JNI(jint, StackDestroy)(JNIEnv *env, jclass cls) {
  Java_net_alletro_hubiss_ndk_hubissJNI_StackStop(env, cls);
  pthread_mutex_lock(&lock);
  free(things);
  free(objects);
  free(values);
  things = NULL;
  objects = NULL;
  values = NULL;
  thing_count = object_count = value_count = 0;
  state = NONE;
  pthread_mutex_unlock(&lock);
  return 0;
}

JNI(jint, AttachThing)(JNIEnv *env, jclass cls, jlong p, jobject o) {
  ThingInfoSt *info = PTR(ThingInfoSt, p);
  Thing *t = NULL;
  int i, rc = -1;
  pthread_mutex_lock(&lock);
  if (state != NONE && info && info->serialNum[0]) {
    for (i = 0; i < thing_count && !t; i++)
      if (!strcmp(things[i].info.serialNum, info->serialNum)) t = &things[i];
    if (!t) (t = APPEND(things, thing_count))->handle = next_handle++;
    t->info = *info;
    save();
    send_thing(t);
    rc = t->handle;
  }
  pthread_mutex_unlock(&lock);
  return rc;
}

JNI(jint, RemoveThing)(JNIEnv *env, jclass cls, jint handle) {
  int rc = -1;
  pthread_mutex_lock(&lock);
  if (handle != 1 && find_thing(handle)) {
    FILTER(things, thing_count, it->handle != handle);
    FILTER(objects, object_count, it->thing != handle);
    FILTER(values, value_count, find_object(it->object));
    save();
    emit("REMOVE\t%d", handle);
    rc = 0;
  }
  pthread_mutex_unlock(&lock);
  return rc;
}

/* Adds an object under parent in thing, or renews the one with its id there; answers its handle. */
static int add_object(int parent, int thing, const ManagedObjectSt *mo) {
  Object *o = find_id(thing, mo->id);
  if (!o) {
    o = APPEND(objects, object_count);
    o->handle = next_handle++;
    o->parent = parent;
    o->thing = thing;
  }
  o->mo = *mo;
  send_object(o);
  return o->handle;
}

JNI(jint, AddDatamodel)(JNIEnv *env, jclass cls, jint thing, jlong p, jobject o) {
  ManagedObjectSt *mo = PTR(ManagedObjectSt, p);
  int rc = -1;
  pthread_mutex_lock(&lock);
  if (find_thing(thing) && mo && mo->id[0]) {
    rc = add_object(thing, thing, mo);
    save();
  }
  pthread_mutex_unlock(&lock);
  return rc;
}

JNI(jint, AddDatamodelList)(JNIEnv *env, jclass cls, jint parent, jlong p, jobject o, jint count) {
  ManagedObjectSt *list = PTR(ManagedObjectSt, p);
  Object *po;
  int i, thing, rc = -1;
  pthread_mutex_lock(&lock);
  po = find_object(parent);
  thing = po ? po->thing : find_thing(parent) ? parent : 0;
  for (i = 0; list && i < count && list[i].id[0]; i++);
  if (thing && list && count >= 0 && i == count) {
    for (i = 0; i < count; i++) add_object(parent, thing, &list[i]);
    save();
    rc = 0;
  }
  pthread_mutex_unlock(&lock);
  return rc;
}

/* Sets value index of object id in thing; the single updates are index 0. */
static jint update(JNIEnv *env, jint thing, jstring jid, jstring jdata, int index, int multiple, jlong timestamp) {
  const char *id = chars(env, jid), *data = chars(env, jdata);
  Object *o;
  Value *v;
  int rc = -1;
  pthread_mutex_lock(&lock);
  if (id && data && index >= 0 && (o = find_id(thing, id)) && (!multiple || o->mo.isMultiple)) {
    if (!(v = find_value(o->handle, index))) {
      v = APPEND(values, value_count);
      v->object = o->handle;
      v->index = index;
    }
    v->timestamp = timestamp;
    copy_text(v->value, MAX_SIZE_MO_VALUE, data);
    save();
    send_value(v);
    rc = 0;
  }
  pthread_mutex_unlock(&lock);
  release(env, jid, id);
  release(env, jdata, data);
  return rc;
}

JNI(jint, UpdateData)(JNIEnv *env, jclass cls, jint thing, jstring id, jstring data) {
  return update(env, thing, id, data, 0, 0, time(NULL));
}

JNI(jint, UpdateDataWithTime)(JNIEnv *env, jclass cls, jint thing, jstring id, jstring data, jlong timestamp) {
  return update(env, thing, id, data, 0, 0, timestamp);
}

JNI(jint, UpdateMultipleData)(JNIEnv *env, jclass cls, jint thing, jstring id, jstring data, jshort index) {
  return update(env, thing, id, data, index, 1, time(NULL));
}

JNI(jint, UpdateMultipleDataWithTime)(JNIEnv *env, jclass cls, jint thing, jstring id, jstring data, jshort index,
                                      jlong timestamp) {
  return update(env, thing, id, data, index, 1, timestamp);
}

JNI(jint, DeleteData)(JNIEnv *env, jclass cls, jint thing, jstring jid) {
  const char *id = chars(env, jid);
  Object *o;
  int rc = -1;
  pthread_mutex_lock(&lock);
  if (id && (o = find_id(thing, id))) {
    FILTER(values, value_count, it->object != o->handle);
    save();
    emit("DELETE\t%d\t%s", thing, id);
    rc = 0;
  }
  pthread_mutex_unlock(&lock);
  release(env, jid, id);
  return rc;
}

JNI(jint, FactoryReset)(JNIEnv *env, jclass cls) {
  char path[MAX_SIZE_BASEPATH + 16];
  int rc = -1;
  pthread_mutex_lock(&lock);
  if (state != NONE) {
    thing_count = 1;
    object_count = value_count = 0;
    next_handle = 2;
    db_path(path, sizeof path);
    if (config.databaseType == DISK_DB) unlink(path);
    emit("RESET");
    rc = 0;
  }
  pthread_mutex_unlock(&lock);
  return rc;
}

JNI(jint, LogReport)(JNIEnv *env, jclass cls, jint type, jint level, jstring jtext) {
  char text[MAX_SIZE_LOG];
  const char *s = chars(env, jtext);
  int rc = -1;
  if (!s) return -1;
  copy_text(text, sizeof text, s);
  release(env, jtext, s);
  pthread_mutex_lock(&lock);
  if (state == STARTED || state == PAUSED) {
    emit("LOG\t%d\t%d\t%s", type, level, text);
    rc = 0;
  }
  pthread_mutex_unlock(&lock);
  return rc;
}

static jint set_listener(JNIEnv *env, jobject *slot, jobject listener) {
  pthread_mutex_lock(&lock);
  if (*slot) (*env)->DeleteGlobalRef(env, *slot);
  *slot = listener ? (*env)->NewGlobalRef(env, listener) : NULL;
  pthread_mutex_unlock(&lock);
  return 0;
}

JNI(jint, SetControlListener)(JNIEnv *env, jclass cls, jobject listener) {
  return set_listener(env, &control_listener, listener);
}

JNI(jint, SetPolicyListener)(JNIEnv *env, jclass cls, jobject listener) {
  return set_listener(env, &policy_listener, listener);
}
