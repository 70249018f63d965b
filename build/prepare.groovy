// prepare.groovy: run by gmavenplus in generate-sources, after Maven has resolved the dependencies.
// 1. Copies src/main/java, less the pom's exclude list (property app.excludes), to target/app-src,
//    which both compilers use in its place; adds stubs/java and the generated R as source roots.
// 2. Unpacks every AAR once into target/aar/<group>_<artifact>/, makes its res/ linkable by aapt1
//    (framework API 29), and points the artifact at its classes.jar so it joins the class paths.
// 3. Links src/main/res with the libraries' res/ by Debian's aapt: R for the app, it.garrito and each
//    library package, and the resource apk that Robolectric reads.
// 4. Writes com/android/tools/test_config.properties for Robolectric.
import org.apache.maven.artifact.handler.DefaultArtifactHandler
import java.nio.file.*
import java.util.zip.ZipFile
import javax.xml.parsers.DocumentBuilderFactory

def base = project.basedir
def target = new File(project.build.directory)
def frameworkRes = '/usr/share/android-framework-res/framework-res.apk'
def say = { println "[prepare] $it" }
target.mkdirs()

// ---- 1. sources less the exclude list ----
def src = new File(base, 'src/main/java')
def appSrc = new File(target, 'app-src')
def patterns = (project.properties['app.excludes'] ?: '').split(/\s+/).findAll { it }
def matchers = patterns.collect { FileSystems.default.getPathMatcher('glob:' + it) }
def kept = [] as Set
Files.walk(src.toPath()).filter { Files.isRegularFile(it) }.each { p ->
    def rel = src.toPath().relativize(p)
    if (matchers.any { it.matches(rel) }) return
    kept << rel.toString()
    def dest = appSrc.toPath().resolve(rel)
    if (!Files.exists(dest) || Files.getLastModifiedTime(dest) != Files.getLastModifiedTime(p) || Files.size(dest) != Files.size(p)) {
        Files.createDirectories(dest.parent)
        Files.copy(p, dest, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.COPY_ATTRIBUTES)
    }
}
Files.walk(appSrc.toPath()).filter { Files.isRegularFile(it) }.toList().each { p ->
    if (!kept.contains(appSrc.toPath().relativize(p).toString())) Files.delete(p)
}
say "${kept.size()} source files in the build, ${patterns.size()} exclude patterns"
def gen = new File(target, 'generated-sources/r')
project.compileSourceRoots.remove(src.path)
project.addCompileSourceRoot(appSrc.path)
project.addCompileSourceRoot(gen.path)
def stubSrc = new File(base, 'stubs/java')
if (stubSrc.exists()) project.addCompileSourceRoot(stubSrc.path)

// ---- 2. AARs ----
def attrCache = new File(target, 'framework-attrs.txt')
if (!attrCache.exists()) {
    def dump = ['aapt', 'dump', 'resources', frameworkRes].execute().text
    attrCache.text = (dump =~ /android:attr\/([A-Za-z_]+)/).collect { it[1] }.unique().join('\n')
}
def frameworkAttrs = attrCache.readLines() as Set
def compatAttrs = new TreeSet()

def rewriteRes = { File res ->
    // 0. resource folders for API 30 and later
    res.listFiles().each { d -> def m = d.name =~ /-v(\d+)$/; if (m && (m[0][1] as int) >= 30) d.deleteDir() }
    def valuesFiles = [], otherFiles = []
    res.listFiles().findAll { it.directory }.each { d ->
        d.listFiles().findAll { it.name.endsWith('.xml') }.each { (d.name.startsWith('values') ? valuesFiles : otherFiles) << it }
    }
    // 1. macros are inlined and their definitions dropped
    def macros = [:]
    valuesFiles.each { f ->
        (f.text =~ /(?s)<macro name="([^"]+)">(.*?)<\/macro>/).each { macros[it[1]] = it[2].trim() }
    }
    (valuesFiles + otherFiles).each { f ->
        def t = f.getText('UTF-8'), o = t
        if (macros) t = t.replaceAll(/@macro\/([A-Za-z0-9_.]+)/) { all, n -> macros[n] ?: all }
        if (valuesFiles.contains(f)) {
            t = t.replaceAll(/(?s)<macro name="[^"]+">.*?<\/macro>/, '')
            t = t.replaceAll(/<id\s+name="([^"]+)"\s*\/>/, '<item type="id" name="$1"/>')
            t = t.replaceAll(/<dimen name="([^"]+)">\s*([0-9.]+%p?)\s*<\/dimen>/, '<item name="$1" type="dimen" format="fraction">$2</item>')
            t = t.replaceAll(/<attr ([^>]*?)name="android:([A-Za-z_]+)"([^>]*?)(\/?)>/) { all, pre, n, post, close ->
                def rest = (pre + post).replaceAll(/format="[^"]*"/, '').trim()
                if (frameworkAttrs.contains(n)) return "<attr name=\"android:$n\"${rest ? ' ' + rest : ''}$close>"
                if (close) compatAttrs << n
                "<attr name=\"android_$n\"${rest ? ' ' + rest : ''}$close>"
            }
            t = t.replaceAll(/(?s)<item name="android:([A-Za-z_]+)"[^>]*?(\/>|>.*?<\/item>)/) { all, n, body -> frameworkAttrs.contains(n) ? all : '' }
        } else {
            t = t.replace('"@id/', '"@+id/')
            t = t.replaceAll(/\sandroid:([A-Za-z_]+)="[^"]*"/) { all, n -> frameworkAttrs.contains(n) ? all : '' }
        }
        if (t != o) f.setText(t, 'UTF-8')
    }
}

def resDirs = [], packages = [] as Set, extraJars = []
project.artifacts.findAll { it.type == 'aar' }.sort { it.groupId + '_' + it.artifactId }.each { a ->
    def dir = new File(target, "aar/${a.groupId}_${a.artifactId}")
    def stamp = new File(dir, '.source')
    if (!stamp.exists() || stamp.text != a.file.path) {
        dir.deleteDir(); dir.mkdirs()
        def zip = new ZipFile(a.file)
        zip.entries().findAll { !it.directory }.each { e ->
            def out = new File(dir, e.name); out.parentFile.mkdirs()
            out.withOutputStream { os -> os << zip.getInputStream(e) }
        }
        zip.close()
        def res = new File(dir, 'res')
        if (res.exists()) rewriteRes(res)
        new File(dir, '.compat-attrs').text = compatAttrs.join('\n')
        compatAttrs.clear()
        stamp.text = a.file.path
    }
    new File(dir, '.compat-attrs').readLines().findAll { it }.each { compatAttrs << it }
    def jar = new File(dir, 'classes.jar')
    if (!jar.exists()) new java.util.jar.JarOutputStream(new FileOutputStream(jar)).close()
    def libs = new File(dir, 'libs')
    if (libs.exists()) libs.listFiles().findAll { it.name.endsWith('.jar') }.each { j ->
        def x = new org.apache.maven.artifact.DefaultArtifact(a.groupId, a.artifactId + '-' + j.name - '.jar', a.version, a.scope, 'jar', null, new DefaultArtifactHandler('jar'))
        x.file = j; extraJars << x
    }
    def h = new DefaultArtifactHandler('aar'); h.extension = 'aar'; h.language = 'java'; h.addedToClasspath = true
    a.file = jar; a.artifactHandler = h
    def res = new File(dir, 'res'), rtxt = new File(dir, 'R.txt')
    def hasRes = res.exists() && res.listFiles().length > 0
    if ((hasRes || (rtxt.exists() && rtxt.length() > 0)) && a.scope in ['compile', 'runtime']) {
        def doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File(dir, 'AndroidManifest.xml'))
        packages << doc.documentElement.getAttribute('package')
        if (hasRes) resDirs << res
    }
}
project.artifacts.addAll(extraJars)
// Maven resolves the artifacts again before surefire, dropping those added here: the test run takes the jars as extra class path
project.properties['maven.test.additionalClasspath'] = extraJars.collect { it.file.path }.join(',')
def compatRes = new File(target, 'aapt1-compat/res/values')
compatRes.mkdirs()
new File(compatRes, 'attrs.xml').text = '<?xml version="1.0" encoding="utf-8"?>\n<resources>\n' +
        compatAttrs.collect { "    <attr name=\"android_$it\" format=\"reference|color|dimension|boolean|integer|float|string\"/>" }.join('\n') + '\n</resources>\n'

// ---- 3. aapt ----
def manifest = new File(base, 'src/main/AndroidManifest.xml')
def assets = new File(base, 'src/main/assets')
if (!assets.exists()) { assets = new File(target, 'empty-assets'); assets.mkdirs() }
gen.deleteDir(); gen.mkdirs()
def appRes = new File(base, 'src/main/res')
def cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', manifest.path, '-I', frameworkRes]
if (appRes.exists()) cmd += ['-S', appRes.path]
resDirs.each { cmd += ['-S', it.path] }
cmd += ['-S', compatRes.parentFile.path, '-A', assets.path, '-J', gen.path, '-F', new File(target, 'resources.ap_').path,
        '--extra-packages', (['it.garrito', 'com.appmanago.lib'] + packages.sort()).join(':')]
say "aapt: ${resDirs.size()} library res folders, ${packages.size()} library packages"
def proc = cmd.execute()
def err = new StringBuffer(); proc.consumeProcessErrorStream(err)
proc.inputStream.text
if (proc.waitFor() != 0) { System.err.println(err); throw new RuntimeException('aapt failed') }

// ---- 4. Robolectric ----
def cfg = new File(target, 'test-classes/com/android/tools/test_config.properties')
cfg.parentFile.mkdirs()
cfg.text = """android_merged_manifest=${manifest.absolutePath}
android_resource_apk=${new File(target, 'resources.ap_').absolutePath}
android_merged_assets=${assets.absolutePath}
android_custom_package=it.garrito.app
"""
