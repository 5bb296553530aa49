#!/usr/bin/env python3
"""Rewrites pom.xml's source lists from build/tools/units.txt (one path under src/main/java per line: a file or a folder)."""
import re, os
root=os.path.join(os.path.dirname(os.path.abspath(__file__)),'..','..')
units=[l.strip() for l in open(os.path.join(root,'build','tools','units.txt')) if l.strip() and not l.startswith('#')]
kt=[]; jv=[]
for u in units:
    p=os.path.join(root,'src/main/java',u)
    if os.path.isdir(p):
        kt.append('src/main/java/'+u)
        for dp,dn,fn in os.walk(p):
            for f in sorted(fn):
                if f.endswith('.java'):
                    rel=os.path.relpath(os.path.join(dp,f),os.path.join(root,'src/main/java'))
                    kt.append('src/main/java/'+rel)
        jv.append(u+'/**/*.java')
    else:
        kt.append('src/main/java/'+u)
        if u.endswith('.java'): jv.append(u)
# stubs java for kotlin: folder root is stubs/java (package root) so fine
srcs=''.join(f'\n              <sourceDir>{k}</sourceDir>' for k in kt)
srcs+='\n              <sourceDir>stubs/java</sourceDir>\n              <sourceDir>${project.build.directory}/generated-sources/r</sourceDir>\n            '
inc=''.join(f'\n          <include>{j}</include>' for j in jv)+'''
          <include>unnamed/ShapeStyleable.java</include>
          <include>standin/**/*.java</include>
          <include>androidx/**/*.java</include>
          <include>com/lxj/**/*.java</include>
          <include>com/hjq/**/*.java</include>
          <include>com/binioter/**/*.java</include>
          <include>com/bytedance/**/*.java</include>
          <include>android/support/**/*.java</include>
          <include>com/netease/**/*.java</include>
          <include>**/R.java</include>
          <include>com/alibaba/android/arouter/routes/*.java</include>
          <include>**/*ARouter*Autowired.java</include>
        '''
p=root+'/pom.xml'; s=open(p).read()
s=re.sub(r'(<args><arg>-Xnullability-annotations=@android.annotation:warn</arg></args>\s*<sourceDirs>).*?(</sourceDirs>)', lambda m: m.group(1)+srcs+m.group(2), s, flags=re.S)
s=re.sub(r'(<includes>).*?(</includes>)', lambda m: m.group(1)+inc+m.group(2), s, flags=re.S)
open(p,'w').write(s)
