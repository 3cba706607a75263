# Test browser for Help: records the page it was asked to show.
echo "$1" > browser.out
