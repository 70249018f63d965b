function sdk_injectStyle(css){var s=document.createElement('style');s.textContent=css;(document.head||document.documentElement).appendChild(s);}
