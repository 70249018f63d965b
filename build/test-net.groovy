// test-net.groovy: run by gmavenplus in generate-test-resources, for the backend replacement in stubs/server.
// 1. Adds stubs/server/java as a test source root (before test-compile).
// 2. Makes target/test-net/server.p12 (RSA key, SANs for every host of stubs/hosts) by the JDK's keytool, and
//    target/test-net/truststore.p12 (PKCS12, only that certificate); again only when missing or the host list changed.
// 3. Writes target/test-classpath.txt from the test class path (for running a test class with plain java).
def base = project.basedir
def target = new File(project.build.directory)
def net = new File(target, 'test-net')
net.mkdirs()

project.addTestCompileSourceRoot(new File(base, 'stubs/server/java').path)

def hosts = new File(base, 'stubs/hosts').readLines()
        .collectMany { it.replaceAll(/#.*/, '').trim().split(/\s+/).drop(1).toList() }
        .findAll { it && it != 'localhost' }.unique()
def san = (hosts.collect { "dns:$it" } + ['dns:localhost', 'ip:127.0.0.1']).join(',')
def keytool = new File(System.getProperty('java.home'), 'bin/keytool').path
def keystore = new File(net, 'server.p12'), truststore = new File(net, 'truststore.p12'), cert = new File(net, 'server.crt')
def stamp = new File(net, 'san.txt')
def run = { List cmd ->
    def p = cmd.execute(); def out = new StringBuffer(); p.consumeProcessOutput(out, out)
    if (p.waitFor() != 0) throw new RuntimeException("keytool failed: ${cmd[1]}\n$out")
}
if (!keystore.exists() || !truststore.exists() || !stamp.exists() || stamp.text != san) {
    [keystore, truststore, cert].each { it.delete() }
    run([keytool, '-genkeypair', '-alias', 'backend', '-keyalg', 'RSA', '-keysize', '2048', '-validity', '3650',
         '-dname', "CN=${hosts[0]}", '-ext', "SAN=$san", '-storetype', 'PKCS12', '-keystore', keystore.path,
         '-storepass', 'changeit', '-keypass', 'changeit'])
    run([keytool, '-exportcert', '-rfc', '-alias', 'backend', '-keystore', keystore.path, '-storepass', 'changeit', '-file', cert.path])
    run([keytool, '-importcert', '-noprompt', '-alias', 'backend', '-file', cert.path, '-storetype', 'PKCS12',
         '-keystore', truststore.path, '-storepass', 'changeit'])
    stamp.text = san
    println "[test-net] certificate for ${hosts.size()} hosts"
}

new File(target, 'test-classpath.txt').text = project.testClasspathElements.join(File.pathSeparator)
